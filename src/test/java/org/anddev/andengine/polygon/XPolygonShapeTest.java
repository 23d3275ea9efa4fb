/*
 * Exercises XPolygonShape through a small subclass that can reach its protected size fields. The
 * tests cover how setSides limits the side count, how setBaseSize restores the size and side count
 * the shape was built with, and which GL draw call drawVertices makes. They also check the static
 * helpers for rotating a vertex about a pivot and for the start angle per side count.
 */
package org.anddev.andengine.polygon;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

/** XPolygonShape as another caller uses it. */
public class XPolygonShapeTest {
	/**
	 * A subclass is needed to write the protected mWidth and mHeight; each instance is built at
	 * (0, 0), 10 x 20.
	 */
	private static class Polygon extends XPolygonShape {
		Polygon(int sides, boolean fill) {
			super(0, 0, 10, 20, sides, fill, null);
		}

		void resize(float width, float height) {
			this.mWidth = width;
			this.mHeight = height;
		}
	}

	@Test
	public void setSidesKeepsOnlyThreeToTheCountItWasMadeWith() {
		// The count built with is the upper bound: 7 on a hexagon leaves 6, and 2 leaves 3.
		final Polygon hexagon = new Polygon(6, true);
		hexagon.setSides(7);
		assertEquals(6, hexagon.getSides());
		hexagon.setSides(3);
		assertEquals(3, hexagon.getSides());
		hexagon.setSides(2);
		assertEquals(3, hexagon.getSides());
		hexagon.setSides(6);
		assertEquals(6, hexagon.getSides());
	}

	@Test
	public void setBaseSizeRestoresSizeAndSides() {
		// setBaseSize brings back both the 6 sides and the 10 x 20 size after they were changed.
		final Polygon hexagon = new Polygon(6, true);
		hexagon.setSides(4);
		hexagon.setBaseSize();
		assertEquals(6, hexagon.getSides());
		hexagon.resize(30, 40);
		hexagon.setBaseSize();
		assertEquals(10, hexagon.getWidth(), 0);
		assertEquals(20, hexagon.getHeight(), 0);
	}

	@Test
	public void drawsExactlyItsSidesAsAFanOrALoop() {
		// The proxy GL10 records each call's name and first three arguments, so only two calls
		// must be made, each with at least three arguments. An 8-sided shape cut to 5 draws
		// vertices 0..4, as a fan when filled and as a loop when not.
		final List<List<Object>> calls = new ArrayList<List<Object>>();
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			calls.add(Arrays.asList(method.getName(), args[0], args[1], args[2]));
			return null;
		});
		final Polygon pentagon = new Polygon(8, true);
		pentagon.setSides(5);
		pentagon.drawVertices(gl, null);
		pentagon.setFill(false);
		pentagon.drawVertices(gl, null);
		assertEquals(Arrays.asList(Arrays.asList("glDrawArrays", GL10.GL_TRIANGLE_FAN, 0, 5), Arrays.asList("glDrawArrays", GL10.GL_LINE_LOOP, 0, 5)), calls);
	}

	@Test
	public void rotatesAVertexAboutAPivot() {
		// The offset of (1, 3) from (1, 1) is (0, 2); turned by π/2 it becomes (-2, 0), which
		// gives the point (-1, 1).
		assertEquals(-1, XPolygonShape.FixRotationX(1, 1, 1, 3, (float) (Math.PI / 2)), 1e-5f);
		assertEquals(1, XPolygonShape.FixRotationY(1, 1, 1, 3, (float) (Math.PI / 2)), 1e-5f);
	}

	@Test
	public void startAngleFollowsTheSideCount() {
		// Odd counts (3, 13) start at -π/2, counts 4 and 12 at π/4, 8 at π/8, and 6 at 0.
		assertEquals((float) -Math.PI / 2, XPolygonShape.FixRotationAngle(3), 0);
		assertEquals((float) -Math.PI / 2, XPolygonShape.FixRotationAngle(13), 0);
		assertEquals((float) Math.PI / 4, XPolygonShape.FixRotationAngle(4), 0);
		assertEquals((float) Math.PI / 8, XPolygonShape.FixRotationAngle(8), 0);
		assertEquals((float) Math.PI / 4, XPolygonShape.FixRotationAngle(12), 0);
		assertEquals(0, XPolygonShape.FixRotationAngle(6), 0);
	}
}
