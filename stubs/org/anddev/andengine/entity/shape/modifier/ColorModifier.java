// Stand-in for AndEngine's ColorModifier (the real library is not served): takes every colour channel from pFrom to pTo.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.RectangularShape;

public class ColorModifier extends SingleValueSpanShapeModifier {
	public ColorModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(final RectangularShape pShape, final float pValue) {
		pShape.setColor(pValue, pValue, pValue);
	}
}
