// Stand-in for Minecraft's ServerLevelAccessor: a server world.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
	ServerLevel getLevel();
}
