// Stand-in for Minecraft's JumpControl: a jump request.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
	public void jump() {}
}
