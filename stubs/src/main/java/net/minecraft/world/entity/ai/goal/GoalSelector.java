// Stand-in for Minecraft's GoalSelector: runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
	private final Map<Goal.Flag, Wrapped> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final List<Wrapped> goals = new ArrayList<>();

	public void addGoal(int priority, Goal goal) { goals.add(new Wrapped(priority, goal)); }

	public void tick() {
		for (Wrapped g : goals) if (g.running && !g.goal.canContinueToUse()) g.stop();
		lockedFlags.values().removeIf(g -> !g.running);
		for (Wrapped g : goals) {
			// Any running goal can be displaced by a lower priority number; Minecraft also
			// requires it to be interruptable.
			if (g.running || !g.goal.getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).priority > g.priority) || !g.goal.canUse()) continue;
			for (Goal.Flag f : g.goal.getFlags()) { Wrapped old = lockedFlags.put(f, g); if (old != null) old.stop(); }
			g.running = true;
			g.goal.start();
		}
		tickRunningGoals(true);
	}
	public void tickRunningGoals(boolean tickAll) { for (Wrapped g : goals) if (g.running && (tickAll || g.goal.requiresUpdateEveryTick())) g.goal.tick(); }

	private static class Wrapped {
		final int priority;
		final Goal goal;
		boolean running;

		Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
		void stop() { if (running) { running = false; goal.stop(); } }
	}
}
