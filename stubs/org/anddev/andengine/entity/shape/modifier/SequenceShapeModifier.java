// Stand-in for AndEngine's SequenceShapeModifier (the real library is not served): runs its modifiers in turn.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.RectangularShape;

public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrent;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final RectangularShape pShape) {
		if (!this.isFinished()) {
			this.mShapeModifiers[this.mCurrent].onUpdate(pSecondsElapsed, pShape);
			if (this.mShapeModifiers[this.mCurrent].isFinished()) {
				this.mCurrent++;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent == this.mShapeModifiers.length;
	}
}
