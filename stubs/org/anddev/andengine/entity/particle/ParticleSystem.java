/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A particle system entity: it keeps its settings and update handlers; no particle is simulated or drawn. */
public class ParticleSystem extends Entity {
    private boolean mParticlesSpawnEnabled = true;

    public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum,
            final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
    }

    public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
    }

    public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
    }

    public void addParticleModifier(final IParticleModifier pParticleModifier) {
    }

    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }
}
