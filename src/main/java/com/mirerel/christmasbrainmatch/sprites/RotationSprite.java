/*
 * Sprite whose rotation turns about the vertical Y axis through its rotation centre, not in the
 * screen plane, giving a flip effect. Back-face culling is switched off while its vertices are
 * drawn and switched on again afterwards.
 */
package com.mirerel.christmasbrainmatch.sprites;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class RotationSprite extends Sprite {

	public RotationSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public RotationSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	// Rotates around the Y axis, so culling stays off until the vertices are drawn.
	@Override
	protected void applyRotation(GL10 pGL) {
		GLHelper.disableCulling(pGL);
		final float rotation = this.mRotation;
		// At zero rotation the transform is skipped, but culling has already been disabled.
		if (rotation != 0){
			final float rotationCenterX = this.mRotationCenterX;
			final float rotationCenterY = this.mRotationCenterY;
			// Moving to the centre, rotating and moving back pivots about the rotation centre. At
			// 180 degrees the sprite shows mirrored.
			pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
			pGL.glRotatef(rotation, 0, 1, 0);
			pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
		}
	}

	@Override
	protected void drawVertices(GL10 pGL, Camera pCamera) {
		// Culling is switched back on only after the draw, so other entities still draw with it
		// on.
		super.drawVertices(pGL, pCamera);
		GLHelper.enableCulling(pGL);
	}

}
