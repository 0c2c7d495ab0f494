// Stand-in for Minecraft's MoveControl: steps toward the wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

import static net.minecraft.world.entity.ai.navigation.PathNavigation.open;

public class MoveControl {
	protected final Mob mob;
	protected double wantedX, wantedZ, speedModifier;
	protected boolean moving;

	public MoveControl(Mob mob) { this.mob = mob; }

	public void setWantedPosition(double x, double y, double z, double speed) { wantedX = x; wantedZ = z; speedModifier = speed; moving = true; }

	/**
	 * Moves the mob straight to the new point with setPos, climbing at most one block, instead of
	 * setting forward speed for Minecraft's physics.
	 */
	public void tick() {
		if (!moving) return;
		moving = false;
		double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ(), d = Math.hypot(dx, dz);
		if (d < 1.0E-4) return;
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
		mob.setYRot(yaw);
		mob.setYBodyRot(yaw);
		double step = Math.min(d, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
		double nx = mob.getX() + dx / d * step, nz = mob.getZ() + dz / d * step;
		Level level = mob.level();
		BlockPos feet = mob.blockPosition(), to = BlockPos.containing(nx, mob.getY(), nz);
		if (to.getX() == feet.getX() && to.getZ() == feet.getZ() || open(level, to) && open(level, to.above())) mob.setPos(nx, mob.getY(), nz);
		else if (open(level, to.above()) && open(level, to.above(2)) && open(level, feet.above(2))) mob.setPos(nx, to.getY() + 1, nz);
	}
}
