// Stand-in for Minecraft's DamageSources: damage source factory.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class DamageSources {
	/**
	 * Registries are ignored; the sources here carry no damage type.
	 */
	public DamageSources(RegistryAccess registryAccess) {}

	public DamageSource generic() { return new DamageSource(null); }
	public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mob); }
}
