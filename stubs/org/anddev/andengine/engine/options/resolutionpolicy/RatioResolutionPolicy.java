// Stand-in for AndEngine's RatioResolutionPolicy (the real library is not served): nothing is rendered, so there is no surface to size.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
