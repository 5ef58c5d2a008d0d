/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.particle.modifier;

/** Particles are not simulated here: the settings are taken and left unused. */
public class ExpireModifier implements IParticleModifier {
    public ExpireModifier(final float pLifeTime) {
    }
}
