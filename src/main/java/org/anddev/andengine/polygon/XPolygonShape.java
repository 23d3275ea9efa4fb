/*
 * Abstract rectangular shape that draws a polygon with a changeable side count, either filled as a
 * triangle fan or outlined as a line loop. The constructor's side count sets the current, base and
 * maximum counts. setSides changes the count within range and rebuilds the vertex buffer, and
 * setBaseSize restores the base size and side count. Static helpers rotate a vertex about a pivot
 * and pick a start angle per side count.
 */
package org.anddev.andengine.polygon;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/**
 * An extension of the RectangularShape that supports changing
 * polygons.
 */
public abstract class XPolygonShape extends RectangularShape {

	protected int mSides;
	/**
	 * Equals the constructor's count and nothing here raises it, so setSides can only lower the
	 * count or restore it.
	 */
	protected int mMaxSides;
	protected int mBaseSides;
	protected boolean FillPoly;

	public XPolygonShape(final float pX, final float pY, final float pWidth, final float pHeight, final int pSides, final boolean pFillPoly, final VertexBuffer pVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pVertexBuffer);
		this.mBaseSides = pSides;
		this.mMaxSides = pSides;
		this.mSides = pSides;
		this.FillPoly = pFillPoly;
	}

	public int getBaseSides() {
		return this.mBaseSides;
	}

	public int getMaxSides() {
		return this.mMaxSides;
	}

	public int getSides() {
		return this.mSides;
	}

	public boolean getFill() {
		return this.FillPoly;
	}

	public void setSides(final int pSides) {
		// Only counts from 3 to mMaxSides are accepted; others are silently ignored, e.g. with a
		// maximum of 6, setSides(7) or setSides(2) leaves mSides unchanged.
		if(pSides <= this.mMaxSides && pSides > 2){
			this.mSides = pSides;
			this.updateVertexBuffer();
		}
	}

	public void setFill(final boolean pFillPoly) {
		this.FillPoly = pFillPoly;
	}

	@Override
	public void setBaseSize() {
		if(this.mWidth != this.mBaseWidth || this.mHeight != this.mBaseHeight || this.mSides != this.mBaseSides) {
			this.mWidth = this.mBaseWidth;
			this.mHeight = this.mBaseHeight;
			this.mSides = this.mBaseSides;

			this.onPositionChanged();

			this.updateVertexBuffer();
		}
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		// Draws mSides vertices from index 0, so the vertex buffer must hold at least that many.
		pGL.glDrawArrays(this.FillPoly ? GL10.GL_TRIANGLE_FAN : GL10.GL_LINE_LOOP, 0, this.mSides);
	}

	public static float FixRotationX(final float pPivotX, final float pPivotY, final float pVertexX, final float pVertexY, final float pAngle) {
		// Rotates the vertex about the pivot by pAngle radians, e.g. pivot (0,0), vertex (1,0),
		// angle PI/2 gives x≈0 here and y=1 below.
		return (float) (pPivotX + (pVertexX - pPivotX) * Math.cos(pAngle) - (pVertexY - pPivotY) * Math.sin(pAngle));
	}

	public static float FixRotationY(final float pPivotX, final float pPivotY, final float pVertexX, final float pVertexY, final float pAngle) {
		return (float) (pPivotY + (pVertexX - pPivotX) * Math.sin(pAngle) + (pVertexY - pPivotY) * Math.cos(pAngle));
	}
	
	public static float FixRotationAngle(final int pSides) {
		float angle;
		// Returns radians: odd counts 3 to 13 get -PI/2, 4 and 12 get PI/4, 8 gets PI/8, and any
		// other count gets 0.
		switch(pSides) {
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
				angle = (float) (-Math.PI / 2);
				break;
			case 4:
				angle = (float) (Math.PI / 4);		
				break;
			case 8:
				angle = (float) (Math.PI / 8);		
				break;
			case 12:
				angle = (float) (Math.PI / 4);		
				break;
			default:
				angle = 0f;
				break;
		}
		return angle;
	}	
}
