// Stand-in for AndEngine's AnimatedSprite (the real library is not served): steps through tiles by the engine's update time.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUSLY = -1;

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameCount;
	private int mLoopsLeft;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private int mFrame;
	private float mMillisInFrame;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Loops all tiles, pFrameDurationEach ms a tile. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	/** Plays pFirstTileIndex..pLastTileIndex once and then pLoopCount more rounds, then tells the listener. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		this.mLoopsLeft = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mFrame = 0;
		this.mMillisInFrame = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mMillisInFrame += pSecondsElapsed * 1000;
		while (this.mMillisInFrame >= this.mFrameDurations[this.mFrame]) {
			this.mMillisInFrame -= this.mFrameDurations[this.mFrame];
			if (this.mFrame + 1 < this.mFrameCount) {
				this.mFrame++;
			} else if (this.mLoopsLeft == 0) {
				this.mAnimationRunning = false;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
				return;
			} else {
				if (this.mLoopsLeft > 0) {
					this.mLoopsLeft--;
				}
				this.mFrame = 0;
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrame);
		}
	}
}
