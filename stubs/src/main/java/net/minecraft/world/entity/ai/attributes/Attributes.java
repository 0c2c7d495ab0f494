// Stand-in for Minecraft's Attributes: the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;

public class Attributes {
	public static final Holder<Attribute> ARMOR = of(0), ATTACK_DAMAGE = of(2), FOLLOW_RANGE = of(32), MAX_HEALTH = of(20), MOVEMENT_SPEED = of(0.7);

	private static Holder<Attribute> of(double defaultValue) { return Holder.direct(new Attribute(defaultValue)); }
}
