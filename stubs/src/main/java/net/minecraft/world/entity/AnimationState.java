// Stand-in for Minecraft's AnimationState: timing of one animation.
package net.minecraft.world.entity;

import java.util.function.*;

public class AnimationState {
	private long lastTime = Long.MAX_VALUE, accumulatedTime;

	public void animateWhen(boolean condition, int tickCount) {
		if (!condition) stop();
		else if (!isStarted()) { lastTime = tickCount * 50L; accumulatedTime = 0; }
	}
	public void stop() { lastTime = Long.MAX_VALUE; }
	public void ifStarted(Consumer<AnimationState> action) { if (isStarted()) action.accept(this); }
	public void updateTime(float ageInTicks, float speed) {
		if (!isStarted()) return;
		long now = (long) (ageInTicks * 50);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}
	public long getAccumulatedTime() { return accumulatedTime; }
	public boolean isStarted() { return lastTime != Long.MAX_VALUE; }
}
