// Stand-in for AndEngine's IUpdateHandler (the real library is not served): called on every engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
