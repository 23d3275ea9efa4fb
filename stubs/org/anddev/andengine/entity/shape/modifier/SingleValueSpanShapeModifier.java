// Stand-in for AndEngine's span modifiers (the real library is not served): moves one value linearly from pFrom to pTo over pDuration seconds.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.RectangularShape;

public abstract class SingleValueSpanShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final float mFrom;
	private final float mTo;
	private float mSecondsElapsed;

	protected SingleValueSpanShapeModifier(final float pDuration, final float pFrom, final float pTo) {
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final RectangularShape pShape) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.onSetValue(pShape, this.mFrom + (this.mTo - this.mFrom) * this.mSecondsElapsed / this.mDuration);
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected abstract void onSetValue(RectangularShape pShape, float pValue);
}
