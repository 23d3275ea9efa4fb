// Stand-in for AndEngine's Texture (the real library is not served): nothing is rendered, so a texture only knows whether the texture manager loaded it.
package org.anddev.andengine.opengl.texture;

public class Texture {
	private boolean mLoaded;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	void setLoaded() {
		this.mLoaded = true;
	}
}
