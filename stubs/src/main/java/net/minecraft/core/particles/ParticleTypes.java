// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public interface ParticleTypes {
	SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
}
