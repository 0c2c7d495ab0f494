// Stand-in for Minecraft's DamageSource: damage and its cause.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSource {
	private final Entity causingEntity;

	public DamageSource(Entity causingEntity) { this.causingEntity = causingEntity; }

	public Entity getEntity() { return causingEntity; }
}
