package com.zenmeza.mobile.util;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Settings and helpers shared by Main and KenBean
 */
public class Util {

	/**
	 * The parameters of the buttons A, B, X and Y
	 * 
	 * @return {Integer texture height, String path of the button sheet asset, Integer tile rows,
	 *         Float button scale}. The sheet has 2 columns; tiles 0..3 are A, B, X and Y.
	 */
	public static Object[] genButtonsParameters() {
		return new Object[] { Integer.valueOf(128), "joystick/buttons_tiled.png", Integer.valueOf(2), Float.valueOf(1f) };
	}

	/**
	 * @return The path of the background asset
	 */
	public static String genBackgroundAssetFileName() {
		return "background.png";
	}

	/**
	 * Covers pWidth x pHeight of the scene with the background, behind all that is added after it
	 */
	public static void applyBackground(Scene pScene, int pWidth, int pHeight, TextureRegion pBackgroundTextureRegion) {
		pScene.getTopLayer().addEntity(new Sprite(0, 0, pWidth, pHeight, pBackgroundTextureRegion));
	}

	/**
	 * @return A modifier that takes the colour channels from pFrom to pTo over pDuration seconds
	 */
	public static IShapeModifier genColorModifier(float pDuration, float pFrom, float pTo) {
		return new ColorModifier(pDuration, pFrom, pTo);
	}

	/**
	 * @return A modifier that takes the alpha from pFrom to pTo over pDuration seconds
	 */
	public static IShapeModifier genAlphaModifier(float pDuration, float pFrom, float pTo) {
		return new AlphaModifier(pDuration, pFrom, pTo);
	}
}
