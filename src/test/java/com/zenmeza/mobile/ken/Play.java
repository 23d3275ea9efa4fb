/*
 * Launches Main under Robolectric, runs its clock for one second, then prints the views in the
 * content layout and every entity of the scene and of each child scene below it. Each entity line
 * gives position, size, scale, alpha and, for tiled sprites, the current tile. Nothing is
 * asserted; the output is there to be read.
 */
package com.zenmeza.mobile.ken;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game: Main launched under Robolectric, the Android host here, for a second; then says what it put on screen. */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void start() throws Exception {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Child 0 of the content frame is the layout Main set; its children are printed in index
		// order, from the bottom view to the top one.
		final ViewGroup layout = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			System.out.println("view, bottom to top: " + layout.getChildAt(i).getClass().getSimpleName());
		}
		// Follows getChildScene until it returns null, so the stick's control scene prints after
		// the main scene.
		for (Scene scene = (Scene) MainTest.field(Main.class, main, "pScene"); scene != null; scene = scene.getChildScene()) {
			System.out.println(scene.getClass().getSimpleName() + ":");
			final Layer layer = scene.getTopLayer();
			for (int i = 0; i < layer.getEntityCount(); i++) {
				final RectangularShape shape = layer.getEntity(i);
				System.out.printf("  %s at (%.0f, %.0f), %.0f x %.0f, scale %.2f, alpha %.2f%s%n", shape.getClass().getSimpleName(), shape.getX(), shape.getY(),
						shape.getWidth(), shape.getHeight(), shape.getScale(), shape.getAlpha(), shape instanceof TiledSprite ? ", tile " + ((TiledSprite) shape).getCurrentTileIndex() : "");
			}
		}
	}
}
