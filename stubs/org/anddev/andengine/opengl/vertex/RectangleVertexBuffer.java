// Stand-in for the engine's RectangleVertexBuffer: with no OpenGL there are no vertices to fill, so it accepts what it is given.
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
	public RectangleVertexBuffer(final int pDrawType) {
	}

	public void update(final float pWidth, final float pHeight) {
	}
}
