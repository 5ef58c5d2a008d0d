/*
 * Builds one snowfall particle system that covers the whole camera. init loads the snowflake
 * texture and builds the system. getParticleSystem then hands it to callers to attach and reads
 * the static instance, so init must come first. Spawn rates, particle cap, speeds and sizes all
 * scale with the camera width. Each flake lives six seconds, swinging in rotation and fading in
 * and then out.
 */
package com.mirerel.christmasbrainmatch.sprites;

import com.mirerel.christmasbrainmatch.MemoryCamera;
import com.mirerel.christmasbrainmatch.MemoryMatch;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SnowParticle {
	private static final float RATE_MIN = 10;
	private static final float RATE_MAX = 20;
	private static final int PARTICLES_MAX = 200;
	/**
	 * Multiplied by the camera width, so a 480-wide camera gives scale 0.96.
	 */
	public static final float SCALE = 0.002f;

	public static final String PARTICLE_ASSET = "particle_snowflake.png";

	public static SnowParticle mSnowParticle;

	private Engine mEngine;
	private MemoryMatch mContext;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;
	private ParticleSystem mParticleSystem;

	private SnowParticle(MemoryMatch pContext) {
		this.mContext = pContext;
		this.mEngine = mContext.getEngine();
	}

	public static ParticleSystem getParticleSystem() {
		return mSnowParticle.mParticleSystem;
	}

	public static void init(MemoryMatch pContext) {
		mSnowParticle = new SnowParticle(pContext);
		mSnowParticle.initParticleEffect();
	}

	private void initParticleEffect() {
		// Load the images for particles.
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this.mContext, PARTICLE_ASSET, 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		// Get information camera.
		MemoryCamera memoryCamera = ((MemoryCamera)this.mEngine.getCamera());
		final float cameraWidth = memoryCamera.getWidth();
		// With width 480 and scale 0.96, the emitter covers the full camera around its centre. It
		// spawns 9.6 to 19.2 flakes a second, capped at 192 by the int cast. Flakes start with x
		// speed between -9.6 and 9.6 and y speed between 0 and 6.72.
		final float cameraHeight = memoryCamera.getFullHeight();

		// Set info.
		final float scale = SCALE * cameraWidth;

		// Set up the particle emitter.
		RectangleParticleEmitter rectangleEmitter = new RectangleParticleEmitter(
				cameraWidth / 2, cameraHeight / 2, cameraWidth, cameraHeight);
		// Create a new particle system.
		mParticleSystem = new ParticleSystem(rectangleEmitter, RATE_MIN * scale,
				RATE_MAX * scale, (int) (PARTICLES_MAX * scale),
				mParticleTextureRegion);
		// Set some properties
		mParticleSystem.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		// Add the initializers and modifiers.
		mParticleSystem.addParticleInitializer(new VelocityInitializer(-10f * scale,
				10f * scale, 0f, 7f * scale));
		// Each flake gains 8 * scale downward speed per second, 7.68 at scale 0.96.
		mParticleSystem.addParticleInitializer(new AccelerationInitializer(0f, 8f * scale));
		mParticleSystem.addParticleInitializer(new RotationInitializer(0f, 360f));
		// At scale 0.96, flakes start between 0.096 and 0.96 of the texture size.
		mParticleSystem.addParticleInitializer(new ScaleInitializer(0.1f * scale, 1.0f * scale));
		mParticleSystem.addParticleInitializer(new AlphaInitializer(0.5f, 1.0f));

		// Six seconds, matching the end of the rotation and alpha spans below.
		mParticleSystem.addParticleModifier(new ExpireModifier(6f));
		// Three two-second spans swing the angle 0 to 90, back to 0 and to 90 again.
		mParticleSystem.addParticleModifier(new RotationModifier(0.0f, 90.0f, 0.0f, 2.0f));
		mParticleSystem.addParticleModifier(new RotationModifier(90.0f, 0.0f, 2.0f, 4.0f));
		mParticleSystem.addParticleModifier(new RotationModifier(0.0f, 90.0f, 4.0f, 6.0f));

		// Alpha rises from 0.1 to 1 over the first three seconds and falls to 0 by six.
		mParticleSystem.addParticleModifier(new AlphaModifier(0.1f, 1.0f, 0f, 3f));
		mParticleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 3f, 6f));

	}
}
