/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.buffer;

/** Buffer objects hold no data here, so there is nothing to unload. */
public class BufferObjectManager {
    private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

    public static BufferObjectManager getActiveInstance() {
        return ACTIVE_INSTANCE;
    }

    public void unloadBufferObject(final BufferObject pBufferObject) {
    }
}
