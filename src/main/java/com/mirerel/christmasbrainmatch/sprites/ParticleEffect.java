/*
 * Builds short star bursts around a sprite with AndEngine particle systems, and tracks how many
 * bursts are still spawning. init must run first: it creates the single static instance and loads
 * the particle texture, and addParticleSystem reads both through that instance. Each burst is
 * added to ParticleContainer, which keeps a list and a counter guarded by mSync. A one-shot timer
 * stops spawning after TIME_EFFECT and lowers the counter; at zero it wakes a thread waiting on
 * mSync. clearEffects and resetEffects detach every listed system, and clearEffects does that on
 * the update thread.
 */
package com.mirerel.christmasbrainmatch.sprites;

import com.mirerel.christmasbrainmatch.MainLayer;
import com.mirerel.christmasbrainmatch.MemoryMatch;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleEffect {
	private static final float RATE_MIN = 50;
	private static final float RATE_MAX = 50;
	private static final int PARTICLES_MAX = 200;
	/**
	 * Multiplied by the sprite width, so a 100-pixel sprite gives particles scaled 0.5 that grow
	 * to 1.0.
	 */
	public static final float SCALE = 0.005f;
	/**
	 * Used both as each particle's lifetime and as how long a burst keeps spawning.
	 */
	public static final float TIME_EFFECT = 1.0f;

	public static final String PARTICLE_ASSET = "particle_star.png";

	/**
	 * Null until init runs.
	 */
	public static ParticleEffect mParticleEffect;

	private Engine mEngine;
	private BaseGameActivity mContext;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;

	private ParticleEffect(MemoryMatch pContext) {
		this.mContext = pContext;
		this.mEngine = mContext.getEngine();
	}

	/**
	 * The emitter is a circle of half the sprite width around the sprite centre: a 100x60 sprite
	 * at (10, 20) emits on radius 50 around (60, 50).
	 */
	public static void addParticleSystem(RotationSprite pSprite) {

		final float scale = SCALE * pSprite.getWidth();
		final float centerX = pSprite.getX() + pSprite.getWidth() / 2;
		final float centerY = pSprite.getY() + pSprite.getHeight() / 2;

		// The scene must have a layer at the SPRITE_PARTICLE ordinal, or the attach below fails.
		final Scene scene = mParticleEffect.mEngine.getScene();

		final float radius = pSprite.getWidth() / 2;
		final CircleOutlineParticleEmitter emitter = new CircleOutlineParticleEmitter(centerX,
				centerY, radius);
		// Create a new particle system.
		final ParticleSystem particleSystem = new ParticleSystem(emitter, RATE_MIN, RATE_MAX,
				PARTICLES_MAX, mParticleEffect.mParticleTextureRegion);

		// Registered before the timer exists, so the counter is raised before it can be lowered.
		ParticleContainer.registerParticleSystem(particleSystem);
//		 Set some properties
		particleSystem.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
//		 Add the modifiers.
		particleSystem.addParticleModifier(new ScaleModifier(scale, 2 * scale, 0.1f, 0.5f));
		particleSystem.addParticleInitializer(new RotationInitializer(0.0F, 360.0F));
		particleSystem
				.addParticleModifier(new ColorModifier(1, 1, 1, 1, 0, 1, 2.5f, 5.5f));

		// Alpha fades from 1 to 0 between 0.2 s and 0.8 s, so particles are invisible before they
		// expire at 1 s.
		particleSystem.addParticleModifier(new AlphaModifier(1.0F, 0.0F, 0.2f, 0.8f));
		particleSystem.addParticleModifier(new ExpireModifier(TIME_EFFECT));

		// Attach to the particle layer.
		scene.getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).attachChild(particleSystem);
		// set timer.
		particleSystem.registerUpdateHandler(new TimerHandler(TIME_EFFECT, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Runs once, since the handler does not repeat. Particles already emitted
						// live on, and the system stays attached and listed until a clear or
						// reset.
						particleSystem.setParticlesSpawnEnabled(false);
						particleSystem.unregisterUpdateHandler(pTimerHandler);
						ParticleContainer.decreaseParticleSystem();
					}
				}));
	}

	/**
	 * Zeroes the counter, waking a waiting thread if bursts were active, then detaches them all.
	 */
	public static void clearEffects() {
		ParticleContainer.clearParticleSystemList();
	}

	public static void init(MemoryMatch pContext) {
		mParticleEffect = new ParticleEffect(pContext);
		mParticleEffect.initParticleEffect();
	}

	/**
	 * The image is placed at (0, 0) of a 32x32 atlas, so it must fit in 32x32 pixels.
	 */
	private void initParticleEffect() {
		// Load the images for particles.
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this.mContext, PARTICLE_ASSET, 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
	}


	/**
	 * Unlike clearEffects, this detaches on the caller's thread and zeroes the counter without
	 * notifying.
	 */
	public static void resetEffects() {
		ParticleContainer.resetInc();
		ParticleContainer.resetParticleSystemList();
	}

	public static class ParticleContainer {
		public static final Object mSync = new Object();
		private static List<ParticleSystem> mParticleSystemList = new ArrayList<ParticleSystem>();
		/**
		 * Number of bursts still spawning.
		 */
		public static int inc = 0;

		/**
		 * True at zero or below, so a count pushed negative still counts as done.
		 */
		public static boolean checkInc() {
			return ParticleContainer.inc <=0 ;
		}

		/**
		 * If bursts are still active, the counter is zeroed and one waiter is woken before
		 * detaching. Detaching is queued for the engine's update thread rather than the caller's.
		 */
		public static void clearParticleSystemList() {
			synchronized (mSync) {
				if (!checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
			mParticleEffect.mContext.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					resetParticleSystemList();

				}
			});
		}

		/**
		 * With two bursts registered, inc goes from 2 to 1 with no notify, then to 0, which
		 * notifies. After a clear has zeroed it, a late timer drives it to -1, which still counts
		 * as done and is reset to 0.
		 */
		public static void decreaseParticleSystem() {
			synchronized (mSync) {
				ParticleContainer.inc--;
				if (checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
		}

		public static void registerParticleSystem(ParticleSystem pParticleSystem) {
			synchronized (mSync) {
				mParticleSystemList.add(pParticleSystem);
				ParticleContainer.inc++;
			}
		}

		public static void resetInc() {
			ParticleContainer.inc = 0;
		}

		/**
		 * Does nothing before init. Each system stops spawning, loses its handlers (its pending
		 * timer included) and is detached.
		 */
		public static void resetParticleSystemList() {
			if (mParticleEffect != null) {
				for (ParticleSystem sys : mParticleSystemList) {
					sys.setParticlesSpawnEnabled(false);
					sys.clearUpdateHandlers();
					sys.detachSelf();
				}
				mParticleSystemList.clear();
			}
		}

	}

}
