// Stand-in for Minecraft's MinecraftServer: the loaded levels.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.*;

public class MinecraftServer {
	public final List<ServerLevel> levels = new ArrayList<>();

	public Iterable<ServerLevel> getAllLevels() { return levels; }
}
