// Stand-in for AndEngine's AlphaModifier (the real library is not served): takes the alpha from pFrom to pTo.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.RectangularShape;

public class AlphaModifier extends SingleValueSpanShapeModifier {
	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(final RectangularShape pShape, final float pValue) {
		pShape.setAlpha(pValue);
	}
}
