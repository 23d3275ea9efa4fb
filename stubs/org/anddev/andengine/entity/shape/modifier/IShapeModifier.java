// Stand-in for AndEngine's IShapeModifier (the real library is not served): changes a shape over the engine's ticks.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.RectangularShape;

public interface IShapeModifier {
	void onUpdate(float pSecondsElapsed, RectangularShape pShape);

	boolean isFinished();
}
