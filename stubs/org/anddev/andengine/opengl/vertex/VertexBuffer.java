// Stand-in for AndEngine's VertexBuffer (the real library is not served): nothing is rendered, so a shape's buffer holds no vertices.
package org.anddev.andengine.opengl.vertex;

public class VertexBuffer {
}
