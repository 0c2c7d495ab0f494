// Stand-in for Minecraft's ParticleTypes: vanilla particles.
package net.minecraft.core.particles;

public interface ParticleTypes {
	SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
}
