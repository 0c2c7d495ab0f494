// Stand-in for Minecraft's Attributes: the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
	public static final Holder<Attribute> ARMOR = of(0, 0, 30), ATTACK_DAMAGE = of(2, 0, 2048), FOLLOW_RANGE = of(32, 0, 2048), MAX_HEALTH = of(20, 1, 1024), MOVEMENT_SPEED = of(0.7, 0, 1024);

	private static Holder<Attribute> of(double defaultValue, double min, double max) { return Holder.direct(new Attribute(defaultValue, min, max)); }
}
