// Stand-in for AndEngine's TextureOptions (the real library is not served): nothing is rendered, so an option is only a name.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
