// Stand-in for Minecraft's LookControl: turns the head to a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
	protected final Mob mob;
	protected double wantedX, wantedZ;
	protected int lookAtCooldown;

	public LookControl(Mob mob) { this.mob = mob; }

	/**
	 * The speed limits are ignored and the head yaw snaps at once, instead of turning gradually.
	 */
	public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }
	public void setLookAt(double x, double y, double z) { wantedX = x; wantedZ = z; lookAtCooldown = 2; }

	public void tick() { mob.setYHeadRot(lookAtCooldown-- > 0 ? (float) Math.toDegrees(Math.atan2(wantedZ - mob.getZ(), wantedX - mob.getX())) - 90F : mob.yBodyRot); }
}
