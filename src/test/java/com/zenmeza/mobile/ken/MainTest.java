/*
 * Launches Main the way Android would, through Robolectric, and reads its scene, Ken bean and
 * joystick from private fields. It then drives the game with touches sent to the render surface
 * and by advancing the main Looper's clock. The stub Engine posts its ticks on that Looper, so
 * only run() and await() make time pass; await() also sleeps in real time for work done off the
 * tick. The tests check which sprite sheet Ken shows (by tile count), along with positions,
 * scales, alpha, the fireball's flight and which voices were played.
 */
package com.zenmeza.mobile.ken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.admob.android.ads.AdView;
import com.zenmeza.mobile.beans.JoystickBean;
import com.zenmeza.mobile.beans.KenBean;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main launched as Android launches it, driven by touches on its render surface and Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Main main;
	private View surface;
	private Scene scene;
	private KenBean ken;
	private JoystickBean joystick;

	@Before
	public void launch() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so the fields
		// below are read only after Main has filled them.
		main = Robolectric.buildActivity(Main.class).setup().get();
		// The surface field is declared on BaseGameActivity, not Main, so the lookup must name
		// that class.
		surface = (View) field(BaseGameActivity.class, main, "mRenderSurfaceView");
		scene = (Scene) field(Main.class, main, "pScene");
		ken = (KenBean) field(Main.class, main, "pKenBean");
		joystick = (JoystickBean) field(Main.class, main, "pJoystickBean");
	}

	/**
	 * getDeclaredField sees only fields declared on owner itself, not inherited ones, so callers
	 * pass the declaring class; setAccessible lets private fields be read. Play uses this helper
	 * as well.
	 */
	static Object field(Class<?> owner, Object object, String name) throws Exception {
		final Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/** A touch at camera point (x, y), in the render surface's pixels. */
	private void touch(int action, float x, float y) {
		final long now = SystemClock.uptimeMillis();
		// Scales camera units to pixels, and the stub Engine scales them back (pixel times camera
		// width over view width). On a 1440 px wide surface, for example, x = 80 becomes 160 px
		// and returns to 80. This holds only for the 720 x 480 camera the test assumes.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * surface.getWidth() / 720, y * surface.getHeight() / 480, 0));
	}

	private static void run(long millis) {
		// Robolectric's paused Looper runs every task due within millis, including the Engine
		// tick, which reposts itself every 16 ms, so run(150) gives about nine ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits in real time, the engine running meanwhile, for what another thread does. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times, each round sleeping 10 ms of wall time and advancing 10 ms of
		// Looper time, so it gives up after about 2 s and fails on the assertTrue below.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			run(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	private AnimatedSprite kenSprite() {
		// Read afresh on every call, because the tests expect the bean to put up a new sprite for
		// a new move (see assertNotSame), so a held reference would go stale.
		return ken.getInstance();
	}

	private static int tiles(TiledSprite sprite) {
		// The sheet's tile count tells the moves apart in these tests: 10 standing, 12 walking, 20
		// jumping, 14 Hadoken, 25 Shoryuken, 30 Hurricane.
		return sprite.getTextureRegion().getTileCount();
	}

	/** The tiles shown while the time runs, sampled every 10 ms. */
	private TreeSet<Integer> tilesShown(long millis) {
		// A TreeSet drops repeats, so the result is the set of distinct tiles seen; 10 ms samples
		// are finer than the 16 ms tick.
		final TreeSet<Integer> shown = new TreeSet<Integer>();
		for (long t = 0; t < millis; t += 10) {
			run(10);
			shown.add(kenSprite().getCurrentTileIndex());
		}
		return shown;
	}

	private boolean voicePlayed(String asset) {
		final SoundManager soundManager = main.getSoundManager();
		// The stub SoundFactory loads a copy of the asset from the cache folder, and the shadow
		// SoundPool records plays by that loaded path.
		return shadowOf(soundManager.getSoundPool()).wasPathPlayed(new File(main.getCacheDir(), asset).getPath());
	}

	private AnimatedSprite fireball() {
		final Layer layer = scene.getTopLayer();
		for (int i = 0; i < layer.getEntityCount(); i++) {
			// The fireball is taken to be the first top-layer entity whose class is nested in
			// KenBean; the method returns null when there is none.
			if (layer.getEntity(i).getClass().getEnclosingClass() == KenBean.class) {
				return (AnimatedSprite) layer.getEntity(i);
			}
		}
		return null;
	}

	@Test
	public void startShowsTheGame() throws Exception {
		// Every Texture field of Main must be loaded; the field name serves as the failure
		// message.
		for (Field field : Main.class.getDeclaredFields()) {
			if (field.getType() == Texture.class) {
				assertTrue(field.getName(), ((Texture) field(Main.class, main, field.getName())).isLoaded());
			}
		}
		for (String voice : new String[] { "pHadokenVoice", "pShoryukenVoice", "pHurricaneVoice" }) {
			assertNotNull(voice, field(Main.class, main, voice));
		}

		// Entity 0 must be the background, so it was added before anything else and is drawn
		// beneath everything.
		final RectangularShape background = scene.getTopLayer().getEntity(0);
		assertSame(field(Main.class, main, "pBackgroundTextureRegion"), ((Sprite) background).getTextureRegion());
		assertEquals(720, background.getWidth(), 0);
		assertEquals(480, background.getHeight(), 0);

		assertEquals(200, kenSprite().getX(), 0);
		// Ken's feet rest on the bottom edge: 480 minus the 128 px sprite height gives y 352.
		assertEquals(480 - 128, kenSprite().getY(), 0);
		assertEquals(10, tiles(kenSprite()));
		// All 10 standing tiles appear within one second.
		assertEquals(10, tilesShown(1000).size());

		// The stick is the scene's child scene; in the stub, BaseOnScreenControl extends Scene.
		final BaseOnScreenControl stick = (BaseOnScreenControl) scene.getChildScene();
		final Sprite base = stick.getControlBase();
		final Sprite knob = stick.getControlKnob();
		assertEquals(1.25f, base.getScale(), 0);
		assertEquals(0.5f, base.getAlpha(), 0);
		assertEquals(0, base.getSceneX(), 0);
		// After scaling by 1.25, the base sits in the bottom-left corner, its bottom edge at y
		// 480.
		assertEquals(480, base.getSceneY() + base.getHeight() * base.getScale(), 0);
		// With no touch the value is (0, 0), so the knob's centre must match the centre of the
		// scaled base, to within float error.
		assertEquals(base.getSceneX() + base.getWidth() * 1.25f / 2, knob.getX() + knob.getWidth() / 2, 0.01f);
		assertEquals(base.getSceneY() + base.getHeight() * 1.25f / 2, knob.getY() + knob.getHeight() / 2, 0.01f);

		final TiledSprite[] buttons = { joystick.getAButton(), joystick.getBButton(), joystick.getXButton(), joystick.getYButton() };
		// The top-left corners form a diamond 64 px apart: A at the bottom, B on the right, X on
		// the left, Y at the top. The tile index i matches the sheet order in Util.
		final float[][] places = { { 592, 416 }, { 656, 352 }, { 528, 352 }, { 592, 288 } };
		for (int i = 0; i < 4; i++) {
			assertEquals(places[i][0], buttons[i].getX(), 0);
			assertEquals(places[i][1], buttons[i].getY(), 0);
			assertEquals(i, buttons[i].getCurrentTileIndex());
			assertEquals(0.35f, buttons[i].getAlpha(), 0);
			assertEquals(1f, buttons[i].getScale(), 0);
		}

		// The render surface is the first child of its parent and the ad view is the second; the
		// stub AdView only records the request and the interval.
		final ViewGroup layout = (ViewGroup) surface.getParent();
		assertSame(surface, layout.getChildAt(0));
		final AdView ad = (AdView) layout.getChildAt(1);
		assertTrue(ad.isFreshAdRequested());
		assertEquals(15, ad.getRequestInterval());
	}

	// The stick's centre is (80, 400) and a value of 1 lies 80 px from it.
	@Test
	public void stickMovesKen() {
		// (80, 336) lies 64 px above the centre, giving the value (0, -0.8), straight up, which
		// brings up the 20-tile jump.
		touch(MotionEvent.ACTION_DOWN, 80, 336);
		run(150);
		assertEquals(20, tiles(kenSprite()));
		assertEquals(new TreeSet<Integer>(java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18)), tilesShown(1000));

		// (144, 400) lies 64 px right of the centre, giving (0.8, 0), a walk to the right.
		touch(MotionEvent.ACTION_MOVE, 144, 400);
		run(150);
		final AnimatedSprite walking = kenSprite();
		assertEquals(12, tiles(walking));
		final float x = walking.getX();
		run(1000);
		assertSame("held: not restarted", walking, kenSprite());
		// Holding the walk for 1 s moves Ken about 80 px to the right; the 2 px tolerance allows
		// for tick timing.
		assertEquals(x + 80, walking.getX(), 2);

		// Lifting the finger resets the stub control's value to (0, 0); such samples must leave
		// the walk running.
		touch(MotionEvent.ACTION_UP, 144, 400);
		run(300);
		assertSame("a zero sample is ignored", walking, kenSprite());

		ken.setState("Walk");
		// With the state forced to "Walk", a touch at (104, 416) gives the small value (0.3, 0.2),
		// which the test expects to end in standing with state "Null".
		touch(MotionEvent.ACTION_DOWN, 104, 416);
		run(150);
		assertEquals(10, tiles(kenSprite()));
		assertNotSame(walking, kenSprite());
		assertEquals("Null", ken.getState());

		final float start = kenSprite().getX();
		// (144, 336) gives (0.8, -0.8), up and to the right; after landing, Ken stands 200 / 1.65
		// ≈ 121.2 px further right, back on the floor.
		touch(MotionEvent.ACTION_MOVE, 144, 336);
		run(150);
		assertEquals(20, tiles(kenSprite()));
		run(1000);
		assertEquals(10, tiles(kenSprite()));
		assertEquals(start + 200 / 1.65f, kenSprite().getX(), 0.01f);
		assertEquals(480 - 128, kenSprite().getY(), 0);
	}

	@Test
	public void stickJumpsBackCrouchesAndWalksBack() {
		// (16, 336) gives (-0.8, -0.8), a backward jump: x drops by 200 / 1.8 ≈ 111.1, to 88.9, as
		// soon as the jump starts and stays there after landing.
		touch(MotionEvent.ACTION_DOWN, 16, 336);
		run(150);
		assertEquals(20, tiles(kenSprite()));
		assertEquals(200 - 200 / 1.8f, kenSprite().getX(), 0.01f);
		run(1000);
		assertEquals(10, tiles(kenSprite()));
		assertEquals(200 - 200 / 1.8f, kenSprite().getX(), 0.01f);

		// (80, 464) gives (0, 0.8), straight down; crouching lowers Ken's top to y 384 (480 - 96).
		touch(MotionEvent.ACTION_MOVE, 80, 464);
		run(150);
		assertEquals(480 - 96, kenSprite().getY(), 0);
		assertEquals(10, tilesShown(1000).size());

		// (16, 400) gives (-0.8, 0), a walk to the left at about 80 px per second.
		touch(MotionEvent.ACTION_MOVE, 16, 400);
		run(150);
		final float x = kenSprite().getX();
		assertEquals(12, tiles(kenSprite()));
		run(1000);
		assertEquals(x - 80, kenSprite().getX(), 2);
	}

	@Test
	public void stickTouchState() throws Exception {
		// No clock runs between these touches, so the pressed flag must change while the touch is
		// being dispatched.
		touch(MotionEvent.ACTION_DOWN, 80, 400);
		assertTrue(joystick.isAnalogPressed());
		touch(MotionEvent.ACTION_MOVE, 100, 400);
		assertTrue("dragging the knob", joystick.isAnalogPressed());
		touch(MotionEvent.ACTION_UP, 100, 400);
		assertFalse(joystick.isAnalogPressed());
	}

	/**
	 * Fetches the button by the name of its getter, presses it and checks the pressed look
	 * (opaque, scale 1.65), then releases it and checks the idle look. Each tap lands 32 px in
	 * from the button's corner.
	 */
	private TiledSprite tap(String getter, float x, float y) throws Exception {
		final TiledSprite button = (TiledSprite) JoystickBean.class.getMethod(getter).invoke(joystick);
		touch(MotionEvent.ACTION_DOWN, x, y);
		assertEquals(1f, button.getAlpha(), 0);
		assertEquals(1.65f, button.getScale(), 0);
		touch(MotionEvent.ACTION_UP, x, y);
		assertEquals(0.35f, button.getAlpha(), 0);
		assertEquals(1f, button.getScale(), 0);
		return button;
	}

	/** Ken stands again after the move: stand tiles at (x, 352), scale 1. */
	private void assertStandsAt(float x, long millis) {
		// After millis more, Ken must be standing: 10 tiles, at x, on the floor, at scale 1.
		run(millis);
		assertEquals(10, tiles(kenSprite()));
		assertEquals(x, kenSprite().getX(), 0.01f);
		assertEquals(480 - 128, kenSprite().getY(), 0);
		assertEquals(1f, kenSprite().getScale(), 0);
	}

	private void assertFireballFlies(boolean coloured) throws InterruptedException {
		// await is used in place of a fixed run, so the fireball may appear after any number of
		// ticks within about 2 s.
		await(() -> fireball() != null);
		final AnimatedSprite fireball = fireball();
		assertEquals(250, fireball.getX(), 0.01f);
		// The fireball starts 17 px above the top of the standing sprite (352 - 17 = 335).
		assertEquals(352 - 17, fireball.getY(), 0);
		run(100);
		final float x = fireball.getX();
		run(100);
		// It covers more ground in the second 100 ms than in the first, so it speeds up.
		assertTrue(fireball.getX() - x > x - 250);
		run(600);
		assertEquals(coloured, fireball.getRed() < 1);
		run(1500);
		// About 2.3 s after it appears, the fireball has left the layer.
		assertEquals(null, fireball());
	}

	@Test
	public void aAndXFireHadoken() throws Exception {
		// A starts the 14-tile Hadoken in place, with a tinted fireball and the Hadoken voice; X
		// below starts the same move with an untinted one.
		tap("getAButton", 624, 448);
		assertEquals(14, tiles(kenSprite()));
		assertEquals(200, kenSprite().getX(), 0);
		assertFireballFlies(true);
		assertStandsAt(200, 0);
		await(() -> voicePlayed("voices/hadoken.wav"));

		tap("getXButton", 560, 384);
		assertEquals(14, tiles(kenSprite()));
		assertFireballFlies(false);
		assertStandsAt(200, 0);
	}

	@Test
	public void bShoryuken() throws Exception {
		// B starts the 25-tile Shoryuken: scale 1.3, top at 480 - 144 = 336. About 1.1 s later Ken
		// stands 121.2 px further right.
		tap("getBButton", 688, 384);
		assertEquals(25, tiles(kenSprite()));
		assertEquals(200, kenSprite().getX(), 0);
		assertEquals(480 - 128 * 1.125f, kenSprite().getY(), 0);
		assertEquals(1.3f, kenSprite().getScale(), 0);
		run(900);
		assertEquals(25, tiles(kenSprite()));
		assertStandsAt(200 + 200 / 1.65f, 200);
		await(() -> voicePlayed("voices/shoryuken.wav"));
	}

	@Test
	public void yHurricane() throws Exception {
		// Y starts the 30-tile Hurricane 40 px to the left, at 160; Ken stands back at 200 about
		// 1.3 s later.
		tap("getYButton", 624, 320);
		assertEquals(30, tiles(kenSprite()));
		assertEquals(200 - 40, kenSprite().getX(), 0);
		assertEquals(480 - 128, kenSprite().getY(), 0);
		run(1100);
		assertEquals(30, tiles(kenSprite()));
		assertStandsAt(200, 200);
		await(() -> voicePlayed("voices/hurricane.wav"));
	}
}
