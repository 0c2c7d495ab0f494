// Stand-in for Minecraft's ServerPlayer: opens and syncs menus.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, BlockPos.ZERO, 0, profile); this.server = server; }

	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		closeContainer();
		int id = containerCounter = containerCounter % 100 + 1;
		var extra = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
		// A null menu is not checked here, unlike Minecraft, which returns an empty result for it.
		containerMenu = provider.createMenu(id, getInventory(), this);
		extraDataWriter.accept(extra);
		standin.Client.openMenu(containerMenu.getType(), id, extra, provider.getDisplayName());
		containerMenu.broadcastChanges();
		return OptionalInt.of(id);
	}
	@Override public void closeContainer() {
		super.closeContainer();
		var mc = Minecraft.getInstance();
		if (this == standin.Host.serverPlayer) { mc.player.containerMenu = mc.player.inventoryMenu; mc.setScreen(null); }
	}
	@Override public void tick() {
		super.tick();
		containerMenu.broadcastChanges();
		if (!containerMenu.stillValid(this)) closeContainer();
	}
}
