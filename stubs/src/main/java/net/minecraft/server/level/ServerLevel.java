// Stand-in for Minecraft's ServerLevel: the server world; tick() runs block entities, then entities.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
	/** Recorded: every particle sent, and the chunks kept loaded. */
	public final List<ParticleOptions> particles = new ArrayList<>();
	public final Set<List<Integer>> forcedChunks = new HashSet<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); server.levels.add(this); }

	@Override public ServerLevel getLevel() { return this; }
	public void tick() { gameTime++; tickAll(); }
	public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id) && !e.isRemoved()).findFirst().orElse(null); }
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); return 1; }
	public boolean setChunkForced(int x, int z, boolean add) { return add ? forcedChunks.add(List.of(x, z)) : forcedChunks.remove(List.of(x, z)); }
}
