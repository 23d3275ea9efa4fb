package com.zenmeza.mobile.beans;

import javax.microedition.khronos.opengles.GL10;

import com.zenmeza.mobile.util.Util;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * Java Bean class to control the sprite of Ken
 */
public class KenBean {

	/**
	 * Starts as the string "Null", so getState returns a non-null value unless setState is given
	 * null.
	 */
	private String pState;
	/**
	 * Replaced on every updateTexture call. A sprite taken earlier from getInstance is no longer
	 * in the scene after that.
	 */
	private AnimatedSprite pKen;
	/**
	 * Used only to post sprite removals and the swaps back to stand to the update thread, so the
	 * layer does not change while it walks its entities.
	 */
	private BaseGameActivity pBaseGameActivity;

	/**
	 * The constructor method to initialize the object
	 * 
	 * @param pBaseGameActivity
	 *            The BaseGameActivity of AndEngine
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pTiledTextureRegion
	 *            The initial TiledTextureRegion of Ken
	 */
	public KenBean(BaseGameActivity pBaseGameActivity, Scene pScene, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		this.pBaseGameActivity = pBaseGameActivity;
		pKen = new AnimatedSprite(pX, pY, pTiledTextureRegion);
		// Loops all tiles at 40 ms each. This sprite is replaced by the first move, so the
		// animation only covers the initial region.
		pKen.animate(40);
		pState = "Null";
		pScene.getTopLayer().addEntity(pKen);
	}

	/**
	 * Do the defined animation on Ken's sprite
	 * 
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            Loop the animation
	 */
	public void animate(long pDuration, int pFirstTile, int pLastTile, boolean pLoop) {
		// One duration per frame, tiles inclusive: tiles 0..9 give 10 entries of pDuration ms
		// each. pLastTile equal to pFirstTile - 1 gives an empty array, and lower values throw
		// NegativeArraySizeException.
		long[] pDurations = new long[pLastTile - pFirstTile + 1];

		for (int i = 0; i < pDurations.length; i++) {
			pDurations[i] = pDuration;
		}

		pKen.animate(pDurations, pFirstTile, pLastTile, pLoop);
	}

	/**
	 * Do the defined animation on Ken's sprite
	 * 
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            Loop the animation
	 * @param pAnimationListener
	 *            The IAnimationListener to fire event when an action is fired
	 */
	public void animate(long pDuration, int pFirstTile, int pLastTile, int pLoop,
			IAnimationListener pAnimationListener) {
		// Same as the boolean overload, but pLoop is a count of rounds, and the listener is told
		// when those rounds finish.
		long[] pDurations = new long[pLastTile - pFirstTile + 1];

		for (int i = 0; i < pDurations.length; i++) {
			pDurations[i] = pDuration;
		}

		pKen.animate(pDurations, pFirstTile, pLastTile, pLoop, pAnimationListener);
	}

	/**
	 * Update the actual Ken's sprite with a new one
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pTiledTextureRegion
	 *            The new TiledTextureRegion
	 */
	public void updateTexture(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pTiledTextureRegion) {
		// The old sprite is dropped along with its animation and modifiers. The new one starts
		// unanimated, so every caller starts an animation right after this.
		pScene.getTopLayer().removeEntity(pKen);
		pKen = new AnimatedSprite(pX, pY, pTiledTextureRegion);
		// Scale is set here but not in the constructor, so the first sprite keeps scale 1.
		pKen.setScale(pScale);
		pScene.getTopLayer().addEntity(pKen);
	}

	/**
	 * Place Ken to the stand position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The duration of each animation frame
	 */
	public void stand(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pStandTiledTextureRegion, long pDuration) {
		updateTexture(pScene, pX, pY, pScale, pStandTiledTextureRegion);
		// Loops every tile of the stand region.
		pKen.animate(pDuration);
	}

	/**
	 * Place Ken to the jump position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pJumpTiledTextureRegion
	 *            The jump TiledTextureRegion
	 */
	public void jump(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pJumpTiledTextureRegion, long pDuration, int pFirstTile,
			int pLastTile, boolean pLoop) {
		updateTexture(pScene, pX, pY, pScale, pJumpTiledTextureRegion);
		// jump, down, walkForward and walkBack differ only in the region passed. The tile range
		// must lie inside that region.
		animate(pDuration, pFirstTile, pLastTile, pLoop);
	}

	/**
	 * Place Ken to the down position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pDownTiledTextureRegion
	 *            The down TiledTextureRegion
	 */
	public void down(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pDownTiledTextureRegion, long pDuration, int pFirstTile,
			int pLastTile, boolean pLoop) {
		updateTexture(pScene, pX, pY, pScale, pDownTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop);
	}

	/**
	 * Place Ken to the walk forward position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pWalkForwardTiledTextureRegion
	 *            The walk forward TiledTextureRegion
	 */
	public void walkForward(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pWalkForwardTiledTextureRegion, long pDuration,
			int pFirstTile, int pLastTile, boolean pLoop) {
		updateTexture(pScene, pX, pY, pScale, pWalkForwardTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop);
	}

	/**
	 * Place Ken to the walk back position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pWalkBackTiledTextureRegion
	 *            The walk back TiledTextureRegion
	 */
	public void walkBack(Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pWalkBackTiledTextureRegion, long pDuration, int pFirstTile,
			int pLastTile, boolean pLoop) {
		updateTexture(pScene, pX, pY, pScale, pWalkBackTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop);
	}

	/**
	 * Place Ken to the jump forward position followed to the stand position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pJumpForwardTiledTextureRegion
	 *            The jump forward TiledTextureRegion
	 * @param pNewX
	 *            New X start position of the texture
	 * @param pNewY
	 *            New Y start position of the texture
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            The number of rounds to do the animation
	 */
	public void jumpForward(final Scene pScene, float pX, float pY, final float pScale,
			TiledTextureRegion pJumpForwardTiledTextureRegion, final float pNewX,
			final float pNewY, final TiledTextureRegion pStandTiledTextureRegion,
			final long pDuration, int pFirstTile, int pLastTile, int pLoop) {
		// Runs in two phases. First the move plays pLoop rounds, then the listener has the update
		// thread swap to the stand region at (pNewX, pNewY) and loop it.
		updateTexture(pScene, pX, pY, pScale, pJumpForwardTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				returnToStand(pAnimatedSprite, pScene, pNewX, pNewY, pScale, pStandTiledTextureRegion,
						pDuration);
			}
		});
	}

	/**
	 * Place Ken to the jump backward position followed to the stand position
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pJumpBackwardTiledTextureRegion
	 *            The jump backward TiledTextureRegion
	 * @param pNewX
	 *            New X start position of the texture
	 * @param pNewY
	 *            New Y start position of the texture
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            The number of rounds to do the animation
	 */
	public void jumpBackward(final Scene pScene, float pX, float pY, final float pScale,
			TiledTextureRegion pJumpBackwardTiledTextureRegion, final float pNewX,
			final float pNewY, final TiledTextureRegion pStandTiledTextureRegion,
			final long pDuration, int pFirstTile, int pLastTile, int pLoop) {
		// Same two phases as jumpForward, using the backward region.
		updateTexture(pScene, pX, pY, pScale, pJumpBackwardTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				returnToStand(pAnimatedSprite, pScene, pNewX, pNewY, pScale, pStandTiledTextureRegion,
						pDuration);
			}
		});
	}

	/**
	 * Place Ken to the hadoken position followed to the stand position with a new
	 * scale
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pHadokenTiledTextureRegion
	 *            The hadoken TiledTextureRegion
	 * @param pNewX
	 *            New X start position of the texture
	 * @param pNewY
	 *            New Y start position of the texture
	 * @param pNewScale
	 *            The new scale of the texture
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            The number of rounds to do the animation
	 */
	public void hadoken(final Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pHadokenTiledTextureRegion, final float pNewX,
			final float pNewY, final float pNewScale,
			final TiledTextureRegion pStandTiledTextureRegion, final long pDuration,
			int pFirstTile, int pLastTile, int pLoop) {
		updateTexture(pScene, pX, pY, pScale, pHadokenTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// Unlike the jumps, the stand sprite takes pNewScale, so the move and the
				// stand can be drawn at different scales.
				returnToStand(pAnimatedSprite, pScene, pNewX, pNewY, pNewScale, pStandTiledTextureRegion,
						pDuration);
			}
		});
	}

	/**
	 * Place Ken to the shoryuken position followed to the stand position with a new
	 * scale
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pShoryukenTiledTextureRegion
	 *            The shoryuken TiledTextureRegion
	 * @param pNewX
	 *            New X start position of the texture
	 * @param pNewY
	 *            New Y start position of the texture
	 * @param pNewScale
	 *            The new scale of the texture
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            The number of rounds to do the animation
	 */
	public void shoryuken(final Scene pScene, float pX, float pY, float pScale,
			TiledTextureRegion pShoryukenTiledTextureRegion, final float pNewX,
			final float pNewY, final float pNewScale,
			final TiledTextureRegion pStandTiledTextureRegion, final long pDuration,
			int pFirstTile, int pLastTile, int pLoop) {
		updateTexture(pScene, pX, pY, pScale, pShoryukenTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// As in hadoken, stand returns at pNewScale.
				returnToStand(pAnimatedSprite, pScene, pNewX, pNewY, pNewScale, pStandTiledTextureRegion,
						pDuration);
			}
		});
	}

	/**
	 * Place Ken to the hurricane position followed to the stand position with the
	 * same scale
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X start position of the texture
	 * @param pY
	 *            The Y start position of the texture
	 * @param pScale
	 *            The scale of Ken's sprite
	 * @param pHurricaneTiledTextureRegion
	 *            The hurricane TiledTextureRegion
	 * @param pNewX
	 *            New X start position of the texture
	 * @param pNewY
	 *            New Y start position of the texture
	 * @param pStandTiledTextureRegion
	 *            The stand TiledTextureRegion
	 * @param pDuration
	 *            The animation duration
	 * @param pFirstTile
	 *            The first tile animation
	 * @param pLastTile
	 *            The last tile of the animation
	 * @param pLoop
	 *            The number of rounds to do the animation
	 */
	public void hurricane(final Scene pScene, float pX, float pY, final float pScale,
			TiledTextureRegion pHurricaneTiledTextureRegion, final float pNewX,
			final float pNewY, final TiledTextureRegion pStandTiledTextureRegion,
			final long pDuration, int pFirstTile, int pLastTile, int pLoop) {
		updateTexture(pScene, pX, pY, pScale, pHurricaneTiledTextureRegion);
		animate(pDuration, pFirstTile, pLastTile, pLoop, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// Stand returns at the move's own pScale.
				returnToStand(pAnimatedSprite, pScene, pNewX, pNewY, pScale, pStandTiledTextureRegion,
						pDuration);
			}
		});
	}

	/**
	 * Has the update thread swap Ken to the stand region at (pX, pY) and loop it, so the layer does
	 * not change while it walks its entities. A move started after pEndedSprite ended has replaced
	 * it already and runs on.
	 */
	private void returnToStand(final AnimatedSprite pEndedSprite, final Scene pScene,
			final float pX, final float pY, final float pScale,
			final TiledTextureRegion pStandTiledTextureRegion, final long pDuration) {
		pBaseGameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (pKen == pEndedSprite) {
					updateTexture(pScene, pX, pY, pScale, pStandTiledTextureRegion);
					// animate here is KenBean.animate and acts on the sprite updateTexture has just
					// created. Tiles 0..9 are fixed, so the stand region needs at least 10 tiles.
					animate(pDuration, 0, 9, true);
				}
			}
		});
	}

	/**
	 * Add a Hadoken and fire it to the right side until it is out of camera
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X position of the hadoken texture
	 * @param pY
	 *            The Y position of the hadoken texture
	 * @param pScale
	 *            The scale of the hadoken
	 * @param pDuration
	 *            the animation duration of the hadoken
	 * @param CAMERA_WIDTH
	 *            The camera width
	 * @param pFireHadokenTiledTextureRegion
	 *            The fire hadoken TiledTextureRegion
	 */
	public void fireHadoken(final Scene pScene, float pX, float pY, float pScale,
			final long pDuration, final int CAMERA_WIDTH,
			TiledTextureRegion pFireHadokenTiledTextureRegion) {
		// Each call adds a separate sprite that removes itself. This class keeps no reference to
		// it.
		final AnimatedSprite pFireHadoken = new AnimatedSprite(pX, pY,
				pFireHadokenTiledTextureRegion) {
			@Override
			public void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Velocity in px/s is set from the current X on every update, so the shot speeds
				// up as it moves: 105 px/s at X = 100 and 420 px/s at X = 400. At X = 0 the
				// velocity is 0.
				this.setVelocityX(this.getX() * 1.05f);

				// Compared against the sprite's X, which is its left position, so the sprite is
				// only removed once X passes CAMERA_WIDTH.
				if (this.getX() > CAMERA_WIDTH) {
					removeFireHadoken(pScene, this);
				}
			}
		};

		pFireHadoken.setScale(pScale);
		pFireHadoken.animate(pDuration);

		pScene.getTopLayer().addEntity(pFireHadoken);
	}

	/**
	 * Add a Hadoken and fire it to the right side until it is out of camera, with a
	 * color modifier and, at random, an alpha modifier
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pX
	 *            The X position of the hadoken texture
	 * @param pY
	 *            The Y position of the hadoken texture
	 * @param pScale
	 *            The scale of the hadoken
	 * @param pDuration
	 *            The animation duration of the hadoken
	 * @param CAMERA_WIDTH
	 *            The camera width
	 * @param pFireHadokenTiledTextureRegion
	 *            The fire hadoken TiledTextureRegion
	 */
	public void randomFireHadoken(final Scene pScene, float pX, float pY, float pScale,
			final long pDuration, final int CAMERA_WIDTH,
			TiledTextureRegion pFireHadokenTiledTextureRegion) {
		final AnimatedSprite pFireHadoken = new AnimatedSprite(pX, pY,
				pFireHadokenTiledTextureRegion) {
			@Override
			public void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Same motion and removal rule as fireHadoken.
				this.setVelocityX(this.getX() * 1.05f);

				if (this.getX() > CAMERA_WIDTH) {
					removeFireHadoken(pScene, this);
				}
			}
		};

		pFireHadoken.setScale(pScale);
		pFireHadoken.animate(pDuration);
		// Alpha blending lets the alpha modifier below show as transparency.
		pFireHadoken.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The two color modifiers from Util run one after the other through SequenceShapeModifier.
		pFireHadoken.addShapeModifier(new SequenceShapeModifier(Util.genColorModifier(
				1.2f, 0f, 1f), Util.genColorModifier(1.2f, 0f, 1f)));
		// The alpha pulse is added only when MathUtils.random(0, 1) returns 0, so some shots get
		// it and others do not.
		if (MathUtils.random(0, 1) == 0) {
			pFireHadoken.addShapeModifier(new SequenceShapeModifier(Util
					.genAlphaModifier(0.8f, 0.3f, 1f), Util.genAlphaModifier(0.8f,
					0.3f, 1f)));
		}
		pScene.getTopLayer().addEntity(pFireHadoken);
	}

	/**
	 * The method to remove the hadoken texture from the scene
	 * 
	 * @param pScene
	 *            The scene of AndEngine
	 * @param pFireHadoken
	 *            The AnimatedSprite of the texture
	 */
	private void removeFireHadoken(final Scene pScene,
			final AnimatedSprite pFireHadoken) {
		// Removal is posted to the update thread rather than done inside onManagedUpdate, which
		// runs while the layer is walking its entities.
		pBaseGameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				pScene.getTopLayer().removeEntity(pFireHadoken);
			}
		});
	}

	/**
	 * Setter of the state of Ken texture
	 * 
	 * @param pState
	 *            The state to set
	 */
	public void setState(String pState) {
		this.pState = pState;
	}

	/**
	 * Getter to retrieve the instance of Ken's texture
	 * 
	 * @return The AnimatedSprite of Ken
	 */
	public AnimatedSprite getInstance() {
		return pKen;
	}

	/**
	 * Getter to retrieve the state of Ken's texture
	 * 
	 * @return The state of Ken's texture
	 */
	public String getState() {
		return pState;
	}

}
