// Stand-in for the engine's BufferObjectManager: with no OpenGL there is nothing to upload or release, so it accepts what it is given.
package org.anddev.andengine.opengl.buffer;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return BufferObjectManager.ACTIVE_INSTANCE;
	}

	public void loadBufferObject(final RectangleVertexBuffer pRectangleVertexBuffer) {
	}

	public void unloadBufferObject(final RectangleVertexBuffer pRectangleVertexBuffer) {
	}
}
