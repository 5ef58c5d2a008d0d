/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A textured rectangle. The drawing steps that subclasses override are never called: nothing is drawn. */
public class Sprite extends RectangularShape {
    private final TextureRegion mTextureRegion;
    private final BufferObject mVertexBuffer = new BufferObject();

    public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
    }

    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final TextureRegion pTextureRegion) {
        super(pX, pY, pWidth, pHeight);
        mTextureRegion = pTextureRegion;
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public BufferObject getVertexBuffer() {
        return mVertexBuffer;
    }

    protected void onInitDraw(final GL10 pGL) {
    }

    protected void applyRotation(final GL10 pGL) {
    }

    protected void drawVertices(final GL10 pGL, final Camera pCamera) {
    }
}
