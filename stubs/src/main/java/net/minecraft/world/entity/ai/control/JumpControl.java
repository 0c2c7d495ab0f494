// Stand-in for Minecraft's JumpControl: a jump request.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
	protected boolean jump;

	public void jump() { jump = true; }
	public void tick() { jump = false; }
}
