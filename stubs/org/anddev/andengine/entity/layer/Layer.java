// Stand-in for AndEngine's Layer (the real library is not served): the entities of a scene, in drawing order. The list may
// change while it is being updated and from other threads.
package org.anddev.andengine.entity.layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.shape.RectangularShape;

public class Layer {
	private final List<RectangularShape> mEntities = new CopyOnWriteArrayList<RectangularShape>();

	public void addEntity(final RectangularShape pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final RectangularShape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public RectangularShape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final RectangularShape entity : this.mEntities) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
