// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
	public final Set<List<Integer>> forcedChunks = new HashSet<>();
	public final List<ParticleOptions> particles = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); server.levels.add(this); }

	@Override public ServerLevel getLevel() { return this; }
	public void tick() { gameTime++; tickAll(); }
	public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id) && !e.isRemoved()).findFirst().orElse(null); }
	/**
	 * Records only the type and returns the count of all players; Minecraft sends packets and
	 * counts only players in range.
	 */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); return players().size(); }
	public boolean setChunkForced(int x, int z, boolean add) { return add ? forcedChunks.add(List.of(x, z)) : forcedChunks.remove(List.of(x, z)); }
}
