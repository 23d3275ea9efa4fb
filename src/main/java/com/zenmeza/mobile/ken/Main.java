/*
 * An AndEngine game activity that shows one fighter on a background, driven by an on-screen analog
 * stick and four touch buttons. The engine calls its hooks in order: onLoadEngine fills
 * pButtonsParams and sets up the camera, onLoadResources uses those parameters and loads every
 * texture and voice, onLoadScene builds the scene and the KenBean, JoystickBean and VoiceBean
 * helpers, and onLoadComplete clears pDirection. After that, onControlChange turns stick positions
 * into movement animations, and onAreaTouched turns button releases into special moves with
 * voices. All hooks share the loaded regions and the last direction key.
 */
package com.zenmeza.mobile.ken;

import android.view.View;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;
import com.zenmeza.mobile.beans.JoystickBean;
import com.zenmeza.mobile.beans.KenBean;
import com.zenmeza.mobile.beans.VoiceBean;
import com.zenmeza.mobile.util.Util;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * The activity registers itself as both the analog-stick listener and the scene's touch-area
 * listener, so all input comes back through the two callbacks at the bottom.
 */
public class Main extends BaseGameActivity implements AnalogOnScreenControl.IAnalogOnScreenControlListener, Scene.IOnAreaTouchListener {
	/**
	 * These sizes set the camera, the resolution ratio and sprite placement. A y of CAMERA_HEIGHT
	 * minus a tile height puts that sprite's bottom edge on the bottom of the screen.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;
	private Texture pFireHadokenTexture;
	private Texture pHadokenTexture;
	private Texture pJoystickButtonTexture;
	private Texture pJumpTexture;
	private Texture pDownTexture;
	private Texture pStandTexture;
	private Texture pWalkForwardTexture;
	private Texture pWalkBackTexture;
	private Texture pJumpForwardTexture;
	private Texture pJumpBackwardTexture;
	private Texture pShoryukenTexture;
	private Texture pHurricaneTexture;
	private Texture pJoystickAnalogBaseTexture;
	private Texture pJoystickAnalogKnobTexture;
	private TiledTextureRegion pFireHadokenTiledTextureRegion;
	private TiledTextureRegion pHadokenTiledTextureRegion;
	private TiledTextureRegion pStandTiledTextureRegion;
	private TiledTextureRegion pJumpTiledTextureRegion;
	private TiledTextureRegion pDownTiledTextureRegion;
	private TiledTextureRegion pWalkForwardTiledTextureRegion;
	private TiledTextureRegion pWalkBackTiledTextureRegion;
	private TiledTextureRegion pJumpForwardTiledTextureRegion;
	private TiledTextureRegion pJumpBackwardTiledTextureRegion;
	private TiledTextureRegion pHurricaneTiledTextureRegion;
	private TiledTextureRegion pShoryukenTiledTextureRegion;
	private TiledTextureRegion pJoystickButtonTiledTextureRegion;
	private TextureRegion pJoystickAnalogBaseTextureRegion;
	private TextureRegion pJoystickAnalogKnobTextureRegion;
	private TextureRegion pBackgroundTextureRegion;
	private Texture pBackgroundTexture;
	private Sound pHadokenVoice;
	private Sound pShoryukenVoice;
	private Sound pHurricaneVoice;
	private Camera pCamera;
	/**
	 * Filled from Util in onLoadEngine and read by position. [0] is the button texture height, [1]
	 * the asset name, [2] the tile row count, and [3] a float passed to JoystickBean and to each
	 * release call.
	 */
	private Object[] pButtonsParams;
	private Scene pScene;
	/**
	 * The last direction key built by onControlChange, such as "NORTH_EAST". It must be non-null
	 * before the first stick event, because it is compared with equals.
	 */
	private String pDirection;
	private KenBean pKenBean;
	private JoystickBean pJoystickBean;
	private VoiceBean pVoiceBean;

	/**
	 * pButtonsParams is generated here because onLoadResources runs next and reads it.
	 * setNeedsSound(true) enables the sound manager that onLoadResources uses for the voices.
	 */
	public Engine onLoadEngine() {
		pButtonsParams = Util.genButtonsParameters();

		this.pCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.pCamera).setNeedsSound(true));
	}

	public void onLoadResources() {
		// Each texture is a power-of-two atlas sized to hold its asset placed at 0,0.
		this.pBackgroundTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.pBackgroundTexture, this, Util.genBackgroundAssetFileName(), 0, 0);

		this.pJoystickAnalogBaseTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJoystickAnalogBaseTextureRegion = TextureRegionFactory.createFromAsset(this.pJoystickAnalogBaseTexture, this, "joystick/joystick_control_base.png", 0, 0);

		this.pJoystickAnalogKnobTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJoystickAnalogKnobTextureRegion = TextureRegionFactory.createFromAsset(this.pJoystickAnalogKnobTexture, this, "joystick/joystick_control_knob.png", 0, 0);

		// The button sheet is 128 wide, with a height and row count taken from pButtonsParams, and
		// is split into 2 columns.
		this.pJoystickButtonTexture = new Texture(128, ((Integer) pButtonsParams[0]).intValue(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJoystickButtonTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pJoystickButtonTexture, this, (String) pButtonsParams[1], 0, 0, 2, ((Integer) pButtonsParams[2]).intValue());

		this.pStandTexture = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet is cut into a 5 by 2 grid. Each tile is the image width divided by 5 and the
		// image height divided by 2, giving 10 frames.
		this.pStandTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pStandTexture, this, "faces/ken_stand_tiled.png", 0, 0, 5, 2);

		this.pJumpTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJumpTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pJumpTexture, this, "faces/ken_jump_tiled.png", 0, 0, 5, 4);

		this.pDownTexture = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pDownTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pDownTexture, this, "faces/ken_down_tiled.png", 0, 0, 5, 2);

		this.pWalkForwardTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pWalkForwardTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pWalkForwardTexture, this, "faces/ken_walk_forward_tiled.png", 0, 0, 4, 3);

		this.pWalkBackTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pWalkBackTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pWalkBackTexture, this, "faces/ken_walk_back_tiled.png", 0, 0, 4, 3);

		this.pJumpForwardTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJumpForwardTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pJumpForwardTexture, this, "faces/ken_jump_forward_tiled.png", 0, 0, 4, 5);

		this.pJumpBackwardTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pJumpBackwardTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pJumpBackwardTexture, this, "faces/ken_jump_back_tiled.png", 0, 0, 4, 5);

		this.pHadokenTexture = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pHadokenTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pHadokenTexture, this, "faces/ken_hadoken_tiled.png", 0, 0, 7, 2);

		this.pShoryukenTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pShoryukenTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pShoryukenTexture, this, "faces/ken_shoryuken_tiled.png", 0, 0, 5, 5);

		this.pHurricaneTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pHurricaneTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pHurricaneTexture, this, "faces/ken_hurricane_tiled.png", 0, 0, 6, 5);

		this.pFireHadokenTexture = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.pFireHadokenTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(this.pFireHadokenTexture, this, "faces/fire_hadoken_tiled.png", 0, 0, 4, 2);

		// Only textures handed to the texture manager are loaded for drawing. A texture added
		// above but not listed here would have no loaded image.
		mEngine.getTextureManager().loadTextures(
			pBackgroundTexture,
			pJoystickAnalogBaseTexture,
			pJoystickAnalogKnobTexture,
			pJoystickButtonTexture,
			pStandTexture,
			pJumpTexture,
			pDownTexture,
			pWalkForwardTexture,
			pWalkBackTexture,
			pJumpForwardTexture,
			pJumpBackwardTexture,
			pHadokenTexture,
			pShoryukenTexture,
			pHurricaneTexture,
			pFireHadokenTexture);

		// All three voices share one try block. If one file fails, the exception is only logged,
		// and that voice and any after it stay null when VoiceBean is built.
		try {
			this.pHadokenVoice = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "voices/hadoken.wav");
			this.pShoryukenVoice = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "voices/shoryuken.wav");
			this.pHurricaneVoice = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "voices/hurricane.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// A scene with one layer, which the background, fighter and controls share.
		this.pScene = new Scene(1);
		// Touches on any area registered with this scene are routed to onAreaTouched.
		this.pScene.setOnAreaTouchListener(this);

		Util.applyBackground(this.pScene, CAMERA_WIDTH, CAMERA_HEIGHT, this.pBackgroundTextureRegion);

		// The fighter starts at x 200, standing on the bottom edge. A clone of the stand region is
		// passed, so the field stays a template that later moves clone again.
		this.pKenBean = new KenBean(this, this.pScene, 200, CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), pStandTiledTextureRegion.clone());

		// Passing this as the listener is what delivers stick values to onControlChange.
		this.pJoystickBean = new JoystickBean(this.pScene, this.pCamera, CAMERA_WIDTH, CAMERA_HEIGHT, this.pJoystickAnalogBaseTextureRegion, this.pJoystickAnalogKnobTextureRegion, this.pJoystickButtonTiledTextureRegion, this, ((Float) pButtonsParams[3]).floatValue());

		this.pVoiceBean = new VoiceBean(this.pHadokenVoice, this.pShoryukenVoice, this.pHurricaneVoice);

		return this.pScene;
	}

	/**
	 * Starting from "" means the first non-zero stick event always counts as a change.
	 */
	public void onLoadComplete() {
		this.pDirection = "";
	}

	/**
	 * Replaces the default content view with a RelativeLayout. The ad view is added after the
	 * render surface, so it is drawn over the game at the layout's top-left corner.
	 */
	@Override
	protected void onSetContentView() {
		final AdView adView = new AdView(this);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		adView.requestFreshAd();
		adView.setRequestInterval(15);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders into this surface, so it must be set before the surface is attached.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout layout = new RelativeLayout(this);

		layout.addView(this.mRenderSurfaceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		layout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		this.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	}

	/**
	 * Each axis counts only beyond 0.5 in either direction, so small tilts yield an empty part. A
	 * negative y means up. When both values are exactly zero, the method returns without touching
	 * pDirection or the fighter.
	 */
	public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY) {
		String pDirX = "";
		String pDirY = "";

		if ((pValueX != 0) || (pValueY != 0)) {
			if (pValueX > 0.5f) {
				pDirX = "EAST";
			}

			if (pValueX < -0.5f) {
				pDirX = "WEST";
			}

			if (pValueY < -0.5f) {
				pDirY = "NORTH";
			}

			if (pValueY > 0.5f) {
				pDirY = "SOUTH";
			}

			// Worked example: x 0.8 and y -0.7 give "NORTH" + "_" + "EAST" = "NORTH_EAST". x 0.3
			// and y 0.2 give "_".
			String newDirection = pDirY + "_" + pDirX;

			// A move starts only when the key changes. Holding the stick in one zone does not
			// restart the animation.
			if (!this.pDirection.equals(newDirection)) {
				this.pDirection = newDirection;

				// The keys below must match the composed strings exactly. "NORTH_" means up with
				// no sideways part.
				if (this.pDirection.equals("NORTH_")) {
					this.pKenBean.jump(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pJumpTiledTextureRegion.getTileHeight(), 1f, this.pJumpTiledTextureRegion.clone(), 40, 0, 18, true);
				} else if (this.pDirection.equals("SOUTH_")) {
					this.pKenBean.down(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pDownTiledTextureRegion.getTileHeight(), 1f, this.pDownTiledTextureRegion.clone(), 40, 0, 9, true);
				} else if (this.pDirection.equals("_EAST")) {
					this.pKenBean.walkForward(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pWalkForwardTiledTextureRegion.getTileHeight(), 1f, this.pWalkForwardTiledTextureRegion.clone(), 40, 0, 10, true);
					// Speed scales with the tilt, so 0.8 gives 80. It is set only when the key
					// changes, so further tilt inside the same zone keeps the earlier speed.
					this.pKenBean.getInstance().setVelocityX(100 * pValueX);
				} else if (this.pDirection.equals("_WEST")) {
					this.pKenBean.walkBack(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pWalkBackTiledTextureRegion.getTileHeight(), 1f, this.pWalkBackTiledTextureRegion.clone(), 40, 0, 10, true);
					this.pKenBean.getInstance().setVelocityX(100 * pValueX);
				} else if (this.pDirection.equals("NORTH_EAST")) {
					// The landing point is the current x plus the jump tile width divided by 1.65.
					// For example, a 200-pixel tile lands about 121 pixels to the right, in the
					// stand pose.
					this.pKenBean.jumpForward(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pJumpForwardTiledTextureRegion.getTileHeight(), 1f, this.pJumpForwardTiledTextureRegion.clone(), this.pKenBean.getInstance().getX() + (this.pJumpForwardTiledTextureRegion.getTileWidth() / 1.65f), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), this.pStandTiledTextureRegion.clone(), 40, 0, 19, 0);
				} else if (this.pDirection.equals("NORTH_WEST")) {
					// The start and landing x are both shifted left by the tile width divided by
					// 1.8.
					this.pKenBean.jumpBackward(this.pScene, this.pKenBean.getInstance().getX() - (this.pJumpBackwardTiledTextureRegion.getTileWidth() / 1.8f), CAMERA_HEIGHT - this.pJumpBackwardTiledTextureRegion.getTileHeight(), 1f, this.pJumpBackwardTiledTextureRegion.clone(), this.pKenBean.getInstance().getX() - (this.pJumpBackwardTiledTextureRegion.getTileWidth() / 1.8f), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), this.pStandTiledTextureRegion.clone(), 40, 0, 19, 0);
				} else {
					// Catches "_", "SOUTH_EAST" and "SOUTH_WEST": the fighter returns to standing
					// and its state is set to the string "Null".
					this.pKenBean.stand(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), 1f, this.pStandTiledTextureRegion.clone(), 40);
					this.pKenBean.setState("Null");
				}
			}
		}
	}

	/**
	 * Required by the analog listener interface. Clicking the stick does nothing.
	 */
	public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {
	}

	/**
	 * A press only changes the button's look; the move fires on release. The method always returns
	 * true, so every touch on a registered area is reported as handled.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// The touched area is matched against each of the four button objects in turn. An area
			// that matches none is ignored.
			if (pTouchArea.equals(this.pJoystickBean.getAButton())) {
				this.pJoystickBean.press(this.pJoystickBean.getAButton());				
			} else if (pTouchArea.equals(this.pJoystickBean.getBButton())) {
				this.pJoystickBean.press(this.pJoystickBean.getBButton());
			} else if (pTouchArea.equals(this.pJoystickBean.getXButton())) {
				this.pJoystickBean.press(this.pJoystickBean.getXButton());
			} else if (pTouchArea.equals(this.pJoystickBean.getYButton())) {
				this.pJoystickBean.press(this.pJoystickBean.getYButton());
			} 
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (pTouchArea.equals(this.pJoystickBean.getAButton())) {
				this.pJoystickBean.release(this.pJoystickBean.getAButton(), ((Float) pButtonsParams[3]).floatValue());
				// The hadoken animation starts at the fighter's x and then returns to the stand
				// pose at the same x.
				this.pKenBean.hadoken(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pHadokenTiledTextureRegion.getTileHeight(), 1f, this.pHadokenTiledTextureRegion.clone(), this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), 1f, this.pStandTiledTextureRegion.clone(), 40, 0, 13, 0);
				// The projectile is spawned on a new thread after 200 ms, so it appears after the
				// throw begins without blocking the touch callback. Its start is 50 right of and
				// 17 above the fighter's position read after the delay.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(200);
							// Button A uses the random projectile variant, while button X uses
							// fireHadoken. Their animations and voices are the same.
							pKenBean.randomFireHadoken(pScene, pKenBean.getInstance().getX() + 50, pKenBean.getInstance().getY() - 17, 1f, 65, CAMERA_WIDTH, pFireHadokenTiledTextureRegion.clone());
						} catch (InterruptedException e) {
							Debug.e(e);
						}
					}
				}).start();
				this.pVoiceBean.playHadokenVoice();
			} else if (pTouchArea.equals(this.pJoystickBean.getBButton())) {
				this.pJoystickBean.release(this.pJoystickBean.getBButton(), ((Float) pButtonsParams[3]).floatValue());
				// The move is drawn at scale 1.3 and raised by an extra eighth of its tile height.
				// A 160-pixel tile starts at y 480 - 180 = 300. It then lands forward by the tile
				// width divided by 1.65.
				this.pKenBean.shoryuken(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - (this.pShoryukenTiledTextureRegion.getTileHeight() * 1.125f), 1.3f, this.pShoryukenTiledTextureRegion.clone(), this.pKenBean.getInstance().getX() + (this.pShoryukenTiledTextureRegion.getTileWidth() / 1.65f), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), 1f, this.pStandTiledTextureRegion.clone(), 40, 0, 24, 0);
				this.pVoiceBean.playShoryukenVoice();
			} else if (pTouchArea.equals(this.pJoystickBean.getXButton())) {
				this.pJoystickBean.release(this.pJoystickBean.getXButton(), ((Float) pButtonsParams[3]).floatValue());
				this.pKenBean.hadoken(this.pScene, this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pHadokenTiledTextureRegion.getTileHeight(), 1f, this.pHadokenTiledTextureRegion.clone(), this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), 1f, this.pStandTiledTextureRegion.clone(), 40, 0, 13, 0);
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(200);
							pKenBean.fireHadoken(pScene, pKenBean.getInstance().getX() + 50, pKenBean.getInstance().getY() - 17, 1f, 65, CAMERA_WIDTH, pFireHadokenTiledTextureRegion.clone());
						} catch (InterruptedException e) {
							Debug.e(e);
						}
					}
				}).start();
				this.pVoiceBean.playHadokenVoice();			
			} else if (pTouchArea.equals(this.pJoystickBean.getYButton())) {
				this.pJoystickBean.release(this.pJoystickBean.getYButton(), ((Float) pButtonsParams[3]).floatValue());
				// The spin starts a quarter tile width to the left so that the wider frames stay
				// around the fighter. It ends standing at the original x.
				this.pKenBean.hurricane(this.pScene, this.pKenBean.getInstance().getX() - (this.pHurricaneTiledTextureRegion.getTileWidth() / 4f), CAMERA_HEIGHT - this.pHurricaneTiledTextureRegion.getTileHeight(), 1f, this.pHurricaneTiledTextureRegion.clone(), this.pKenBean.getInstance().getX(), CAMERA_HEIGHT - this.pStandTiledTextureRegion.getTileHeight(), this.pStandTiledTextureRegion.clone(), 40, 0, 29, 0);
				this.pVoiceBean.playHurricaneVoice();
			}
		}

		return true;
	}
}
