/*
 * Builds an on-screen analog stick and four face buttons for a scene, and tracks whether the stick
 * is held. The constructor anchors the stick at the bottom-left, lays the buttons out at the
 * bottom-right in steps of one tile, then attaches the stick as the scene's child scene and the
 * buttons to its top layer as touch areas. The class is the stick's area-touch listener and keeps
 * analogPressed from those events; press and release give a button its pressed and idle looks,
 * while button touches are left to callers through the getters.
 */
package com.zenmeza.mobile.beans;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class JoystickBean implements IOnAreaTouchListener {

	private AnalogOnScreenControl pAnalogOnScreenControl;
	private TiledSprite pAButton;
	private TiledSprite pBButton;
	private TiledSprite pXButton;
	private TiledSprite pYButton;
	/**
	 * Written only by onAreaTouched and read by isAnalogPressed; false until the stick is first
	 * touched.
	 */
	private boolean analogPressed;

	public JoystickBean(Scene pScene, Camera pCamera, int CAMERA_WIDTH,
			int CAMERA_HEIGHT, TextureRegion pJoystickBaseTextureRegion,
			TextureRegion pJoystickKnobTextureRegion,
			TiledTextureRegion pJoystickButtonTiledTextureRegion,
			IAnalogOnScreenControlListener pJoystickListener, float pScaleButtons) {
		// Create Analog Joystick
		pAnalogOnScreenControl = new AnalogOnScreenControl(0, CAMERA_HEIGHT
				- pJoystickBaseTextureRegion.getHeight(), pCamera,
				pJoystickBaseTextureRegion, pJoystickKnobTextureRegion, 0.1f,
				200, pJoystickListener);
		// Alpha blending lets the 0.5 alpha set below show the scene through the base.
		pAnalogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Scaling by 1.25 grows the base about local point (0, 128) instead of the default centre.
		pAnalogOnScreenControl.getControlBase().setScaleCenter(0, 128);
		pAnalogOnScreenControl.getControlBase().setScale(1.25f);
		pAnalogOnScreenControl.getControlKnob().setScale(1.25f);
		pAnalogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Recomputes the knob's place after base and knob were rescaled, so it sits where the
		// scaled base expects.
		pAnalogOnScreenControl.refreshControlKnobPosition();
		// With binding on, moves that leave the stick's area stay routed to this listener until
		// the touch ends.
		pAnalogOnScreenControl.setTouchAreaBindingEnabled(true);
		pAnalogOnScreenControl.setOnAreaTouchListener(this);

		// Create A Button
		pAButton = new TiledSprite(CAMERA_WIDTH
				- (pJoystickButtonTiledTextureRegion.getTileWidth() * 2),
				CAMERA_HEIGHT - pJoystickButtonTiledTextureRegion.getTileHeight(),
				pJoystickButtonTiledTextureRegion.clone());
		// Create B Button
		pBButton = new TiledSprite(CAMERA_WIDTH
				- pJoystickButtonTiledTextureRegion.getTileWidth(), CAMERA_HEIGHT
				- (pJoystickButtonTiledTextureRegion.getTileHeight() * 2),
				pJoystickButtonTiledTextureRegion.clone());
		// With 64x64 tiles on a 480x320 camera, A lands at (352, 256), B at (416, 192), X at (288,
		// 192) and Y at (352, 128), a diamond with A lowest and Y highest.
		pXButton = new TiledSprite(CAMERA_WIDTH
				- (pJoystickButtonTiledTextureRegion.getTileWidth() * 3),
				CAMERA_HEIGHT - (pJoystickButtonTiledTextureRegion.getTileHeight() * 2),
				pJoystickButtonTiledTextureRegion.clone());
		pYButton = new TiledSprite(CAMERA_WIDTH
				- (pJoystickButtonTiledTextureRegion.getTileWidth() * 2),
				CAMERA_HEIGHT - (pJoystickButtonTiledTextureRegion.getTileHeight() * 3),
				pJoystickButtonTiledTextureRegion.clone());
		pAButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pBButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pXButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pYButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Tiles 0 to 3 of the shared region give the A, B, X and Y faces.
		pAButton.setCurrentTileIndex(0);
		pBButton.setCurrentTileIndex(1);
		pXButton.setCurrentTileIndex(2);
		pYButton.setCurrentTileIndex(3);
		pAButton.setScale(pScaleButtons);
		pBButton.setScale(pScaleButtons);
		pXButton.setScale(pScaleButtons);
		pYButton.setScale(pScaleButtons);
		pAButton.setAlpha(0.35f);
		pBButton.setAlpha(0.35f);
		pXButton.setAlpha(0.35f);
		pYButton.setAlpha(0.35f);

		// As child scene the stick is drawn over the scene and gets touches first.
		pScene.setChildScene(pAnalogOnScreenControl);
		pScene.getTopLayer().addEntity(pAButton);
		pScene.getTopLayer().addEntity(pBButton);
		pScene.getTopLayer().addEntity(pXButton);
		pScene.getTopLayer().addEntity(pYButton);
		// Only the buttons are registered on the scene, so their touches reach the scene's own
		// listener, not this class.
		pScene.registerTouchArea(pAButton);
		pScene.registerTouchArea(pBButton);
		pScene.registerTouchArea(pXButton);
		pScene.registerTouchArea(pYButton);
		pScene.setTouchAreaBindingEnabled(true);
	}

	/**
	 * Uses a fixed 1.65 scale, whatever pScaleButtons the constructor got.
	 */
	public void press(TiledSprite pButton) {
		pButton.setAlpha(1);
		pButton.setScale(1.65f);
	}

	/**
	 * Passing the constructor's pScaleButtons returns the button exactly to its idle look, as
	 * alpha 0.35 matches the one set there.
	 */
	public void release(TiledSprite pButton, float pScale) {
		pButton.setAlpha(0.35f);
		pButton.setScale(pScale);
	}

	public AnalogOnScreenControl getAnalog() {
		return pAnalogOnScreenControl;
	}

	public TiledSprite getAButton() {
		return pAButton;
	}

	public TiledSprite getBButton() {
		return pBButton;
	}

	public TiledSprite getXButton() {
		return pXButton;
	}

	public TiledSprite getYButton() {
		return pYButton;
	}

	public boolean isAnalogPressed() {
		return analogPressed;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// ACTION_DOWN sets the flag and moves keep it, as the stick is still held; any other action
		// clears it. Returning true marks every event as handled.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			analogPressed = true;
		} else if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
			analogPressed = false;
		}

		return true;
	}

}
