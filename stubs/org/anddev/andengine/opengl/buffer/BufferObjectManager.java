/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;
import java.util.Set;

public class BufferObjectManager {
    private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

    private final Set<BufferObject> mUnloadedBufferObjects = new HashSet<BufferObject>();

    public static BufferObjectManager getActiveInstance() {
        return ACTIVE_INSTANCE;
    }

    public synchronized void unloadBufferObject(final BufferObject pBufferObject) {
        mUnloadedBufferObjects.add(pBufferObject);
    }
}
