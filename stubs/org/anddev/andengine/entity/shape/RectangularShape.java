// Stand-in for AndEngine's RectangularShape (the real library is not served): position, size, velocity, scale, colour and
// modifiers, updated by the engine's ticks. Nothing is rendered, so updateVertexBuffer and drawVertices are hooks.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class RectangularShape implements ITouchArea {
	protected float mWidth;
	protected float mHeight;
	protected final float mBaseWidth;
	protected final float mBaseHeight;
	private float mX;
	private float mY;
	private float mVelocityX;
	private float mScale = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private int mSourceBlendFunction = GL10.GL_ONE;
	private int mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;
	private final List<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	/**
	 * The vertex buffer argument is ignored here, whereas AndEngine keeps it as the buffer the
	 * shape's quad is drawn from.
	 */
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBuffer pVertexBuffer) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = this.mBaseWidth = pWidth;
		this.mHeight = this.mBaseHeight = pHeight;
		this.mScaleCenterX = pWidth / 2;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
		this.onPositionChanged();
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setBaseSize() {
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
		this.onPositionChanged();
		this.updateVertexBuffer();
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public float getScale() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/** The left edge on the scene, once scaled about the scale centre. */
	public float getSceneX() {
		return this.mX + this.mScaleCenterX * (1 - this.mScale);
	}

	/** The top edge on the scene, once scaled about the scale centre. */
	public float getSceneY() {
		return this.mY + this.mScaleCenterY * (1 - this.mScale);
	}

	public float getRed() {
		return this.mRed;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float x = pX - this.getSceneX();
		final float y = pY - this.getSceneY();
		return x >= 0 && y >= 0 && x < this.mWidth * this.mScale && y < this.mHeight * this.mScale;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { (pX - this.getSceneX()) / this.mScale, (pY - this.getSceneY()) / this.mScale };
	}

	/** Called by the layer on every engine tick. */
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.mX += this.mVelocityX * pSecondsElapsed;
		for (final Iterator<IShapeModifier> it = this.mShapeModifiers.iterator(); it.hasNext();) {
			final IShapeModifier shapeModifier = it.next();
			shapeModifier.onUpdate(pSecondsElapsed, this);
			if (shapeModifier.isFinished()) {
				it.remove();
			}
		}
	}

	protected void onPositionChanged() {
	}

	/**
	 * Empty in this stub, unlike AndEngine, which rewrites the buffer's vertices from the current
	 * width and height.
	 */
	protected void updateVertexBuffer() {
	}

	/**
	 * Draws nothing in this stub; AndEngine issues the GL calls that draw the quad here.
	 */
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}
}
