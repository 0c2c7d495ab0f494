// Stand-in for Minecraft's Abilities: game-mode powers.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
}
