// Stand-in for AndEngine's TextureManager (the real library is not served): no GL, so loading marks the textures loaded.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			texture.setLoaded();
		}
	}
}
