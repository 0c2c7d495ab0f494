// Stand-in for Minecraft's Zombie: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Zombie extends PathfinderMob implements Enemy {
	public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
}
