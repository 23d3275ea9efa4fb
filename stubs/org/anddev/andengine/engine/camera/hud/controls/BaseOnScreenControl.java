// Stand-in for AndEngine's BaseOnScreenControl (the real library is not served): a base and a knob; a touch on the base
// moves the knob, and every pTimeBetweenUpdates seconds the listener gets the value on each axis, within -1..1.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseOnScreenControl extends Scene {
	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final float mTimeBetweenUpdates;
	private final IOnScreenControlListener mOnScreenControlListener;
	private float mSecondsSinceUpdate;
	private float mValueX;
	private float mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		super(1);
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		this.mTimeBetweenUpdates = pTimeBetweenUpdates;
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.refreshControlKnobPosition();
		this.getTopLayer().addEntity(this.mControlBase);
		this.getTopLayer().addEntity(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Centres the knob on the (scaled) base, moved by the current value. */
	public void refreshControlKnobPosition() {
		final float halfWidth = this.mControlBase.getWidth() * this.mControlBase.getScale() / 2;
		final float halfHeight = this.mControlBase.getHeight() * this.mControlBase.getScale() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getSceneX() + halfWidth * (1 + this.mValueX) - this.mControlKnob.getWidth() / 2,
				this.mControlBase.getSceneY() + halfHeight * (1 + this.mValueY) - this.mControlKnob.getHeight() / 2);
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.mValueX = 0;
			this.mValueY = 0;
		} else {
			// Each axis is clamped on its own here, so a corner gives (1, 1); AndEngine's
			// AnalogOnScreenControl keeps the knob within a circle.
			this.mValueX = clamp(pTouchAreaLocalX / (this.mControlBase.getWidth() / 2) - 1);
			this.mValueY = clamp(pTouchAreaLocalY / (this.mControlBase.getHeight() / 2) - 1);
		}
		this.refreshControlKnobPosition();
		// The area listener set on the control hears the same touches.
		super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		return true;
	}

	private static float clamp(final float pValue) {
		return Math.max(-1, Math.min(1, pValue));
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mSecondsSinceUpdate += pSecondsElapsed;
		if (this.mSecondsSinceUpdate >= this.mTimeBetweenUpdates) {
			this.mSecondsSinceUpdate -= this.mTimeBetweenUpdates;
			this.mOnScreenControlListener.onControlChange(this, this.mValueX, this.mValueY);
		}
	}
}
