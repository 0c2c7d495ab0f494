// Stand-in for Minecraft's AnimationState: timing of one animation.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
	private long lastTime = Long.MAX_VALUE, accumulatedTime;

	public void start(int tickCount) { lastTime = tickCount * 1000L / 20; accumulatedTime = 0; }
	public void startIfStopped(int tickCount) { if (!isStarted()) start(tickCount); }
	public void animateWhen(boolean condition, int tickCount) { if (condition) startIfStopped(tickCount); else stop(); }
	public void stop() { lastTime = Long.MAX_VALUE; }
	public void ifStarted(Consumer<AnimationState> action) { if (isStarted()) action.accept(this); }
	public void updateTime(float ageInTicks, float speed) {
		if (!isStarted()) return;
		long now = (long) Math.floor(ageInTicks * 1000F / 20F);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}
	public long getAccumulatedTime() { return accumulatedTime; }
	public boolean isStarted() { return lastTime != Long.MAX_VALUE; }
}
