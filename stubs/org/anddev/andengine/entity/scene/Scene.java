// Stand-in for AndEngine's Scene (the real library is not served): layers, a child scene, and touch areas.
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final Layer[] mLayers;
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private Scene mChildScene;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		this.mChildScene = pChildScene;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	/** With binding, the MOVE and UP of a touch whose DOWN hit an area go to that area. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * Only the layers and the child scene are updated here. AndEngine's Scene also runs the update
	 * handlers registered on it and draws its layers each frame. This stub has neither.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene gets the touch first; this scene's areas get it if the child did not take it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		ITouchArea touchArea = null;
		if (this.mTouchAreaBindingEnabled && this.mBoundTouchArea != null && pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			touchArea = this.mBoundTouchArea;
		} else {
			for (final ITouchArea candidate : this.mTouchAreas) {
				if (candidate.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					touchArea = candidate;
					break;
				}
			}
		}
		if (this.mTouchAreaBindingEnabled) {
			this.mBoundTouchArea = pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ? null : touchArea;
		}
		if (touchArea == null) {
			return false;
		}
		final float[] local = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return this.onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1]);
	}

	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
