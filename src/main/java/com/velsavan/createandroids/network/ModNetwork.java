/*
 * Defines the payloads used by the android menu and the control tablet, and registers a handler
 * for each. Server-side handlers defer their work with enqueueWork and act only after checking the
 * sender. Menu actions and renames need the sender's open AndroidMenu with a matching container id
 * that is still valid. Tablet requests need the held tablet to list the android's id. Client-side
 * handlers copy a status view into the matching open AndroidMenu, or pass tablet data to
 * ClientPayloads. Each record carries its own type id and stream codec.
 */
package com.velsavan.createandroids.network;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.client.ClientPayloads;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.ControlTabletItem;
import com.velsavan.createandroids.item.TabletLink;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.menu.AndroidView;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payloads for the android menu and the control tablet: action buttons, renames and
 * tablet requests go to the server, menu status and tablet data go back to the client.
 */
public final class ModNetwork {

    private ModNetwork() {
    }

    /**
     * Values of AndroidAction.action, dispatched in handleAction; any other value is ignored. The
     * tablet ops below are a separate numbering used only in TabletRequest.op.
     */
    public static final int SET_COMMAND = 0;
    public static final int TOGGLE_RETURN = 1;
    public static final int SET_HOME = 2;
    public static final int SET_FARM = 3;
    public static final int SET_GUARD = 4;
    public static final int CLEAR_HOME = 5;
    /** Tablet request op: open this android's menu. */
    public static final int TABLET_OPEN = 0;
    /** Tablet request op: forget this android. */
    public static final int TABLET_UNLINK = 1;

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("2");
        registrar.playToServer(AndroidAction.TYPE, AndroidAction.CODEC, ModNetwork::handleAction);
        registrar.playToServer(Rename.TYPE, Rename.CODEC, ModNetwork::handleRename);
        registrar.playToServer(TabletRequest.TYPE, TabletRequest.CODEC, ModNetwork::handleTablet);
        registrar.playToClient(AndroidStatus.TYPE, AndroidStatus.CODEC,
                (message, context) -> context.enqueueWork(() -> {
                    // The view is applied only while the client still has that same container
                    // open. A late status for a closed or replaced menu is dropped.
                    if (context.player().containerMenu instanceof AndroidMenu menu
                            && menu.containerId == message.containerId()) {
                        menu.view = message.view();
                    }
                }));
        registrar.playToClient(TabletData.TYPE, TabletData.CODEC,
                (message, context) -> context.enqueueWork(() -> ClientPayloads.openTablet(message)));
    }

    /**
     * Returns the android only if the sender's open menu is an AndroidMenu with this container id,
     * has an android and is still valid. Otherwise it returns null, and the handlers stop.
     */
    private static AndroidEntity resolve(final Player player, final int containerId) {
        if (player.containerMenu instanceof AndroidMenu menu
                && menu.containerId == containerId && menu.android != null
                && menu.stillValid(player)) {
            return menu.android;
        }
        return null;
    }

    private static void handleAction(final AndroidAction message, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }
            final AndroidEntity android = resolve(player, message.containerId());
            if (android == null) {
                return;
            }
            final BlockPos pos = message.pos();
            switch (message.action()) {
                // AndroidCommand.byId turns the raw value into a command, and the sender is passed
                // along to tryCommand.
                case SET_COMMAND -> android.tryCommand(AndroidCommand.byId(message.value()), player);
                // Flips the current setting, so this action ignores value and pos.
                case TOGGLE_RETURN -> android.setReturnsHome(!android.returnsHome());
                case SET_HOME -> {
                    android.setHome(pos);
                    // Confirms the chosen coordinates on the player's action bar.
                    msg(player, "message.createandroids.home_set", pos);
                }
                case SET_FARM -> {
                    android.setFarm(pos);
                    msg(player, "message.createandroids.farm_set", pos);
                }
                case SET_GUARD -> {
                    android.setGuardPos(pos);
                    msg(player, "message.createandroids.guard_set", pos);
                }
                // Clears the home by passing null. The packet's pos is unused.
                case CLEAR_HOME -> android.setHome(null);
                default -> {
                }
            }
        });
    }

    /**
     * Fills the translation key with the x, y and z of the position and colors the text aqua.
     */
    private static void msg(final ServerPlayer player, final String key, final BlockPos pos) {
        player.displayClientMessage(Component.translatable(key, pos.getX(), pos.getY(), pos.getZ())
                .withStyle(ChatFormatting.AQUA), true);
    }

    private static void handleRename(final Rename message, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Needs no ServerPlayer check, because resolve accepts any Player.
            final AndroidEntity android = resolve(context.player(), message.containerId());
            if (android == null) {
                return;
            }
            // The name is stripped first, so a blank or whitespace-only name removes the custom
            // name. The codec already limits it to 32 characters.
            final String name = message.name().strip();
            if (name.isEmpty()) {
                android.setCustomName(null);
            } else {
                android.setCustomName(Component.literal(name));
                android.setCustomNameVisible(true);
            }
        });
    }

    private static void handleTablet(final TabletRequest message, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }
            // Requests are honored only for androids listed on the tablet the player is holding.
            final ItemStack tablet = ControlTabletItem.heldTablet(player);
            if (!ControlTabletItem.isLinked(tablet, message.id())) {
                return;
            }
            if (message.op() == TABLET_UNLINK) {
                // Removes every link with this id and writes the list back to the tablet. The
                // android itself is not touched.
                final List<TabletLink> links = new ArrayList<>(ControlTabletItem.links(tablet));
                links.removeIf(link -> link.id().equals(message.id()));
                ControlTabletItem.setLinks(tablet, links);
                return;
            }
            // Any op other than TABLET_UNLINK is treated as an open. A red offline message is
            // shown when the android cannot be found or is not owned by the player.
            final AndroidEntity android = ControlTabletItem.find(player, message.id());
            if (android == null || !android.isOwnedBy(player)) {
                player.displayClientMessage(
                        Component.translatable("message.createandroids.tablet.offline")
                                .withStyle(ChatFormatting.RED), true);
                return;
            }
            android.openMenuFor(player, true);
        });
    }

    /** Client → server: one button press or config toggle on a live container. */
    public record AndroidAction(int containerId, int action, int value, BlockPos pos)
            implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<AndroidAction> TYPE =
                new CustomPacketPayload.Type<>(CreateAndroids.id("android_action"));
        /**
         * Fields are encoded in record order as var-ints followed by a block position; the
         * composite order must match the constructor.
         */
        public static final StreamCodec<ByteBuf, AndroidAction> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, AndroidAction::containerId,
                ByteBufCodecs.VAR_INT, AndroidAction::action,
                ByteBufCodecs.VAR_INT, AndroidAction::value,
                BlockPos.STREAM_CODEC, AndroidAction::pos,
                AndroidAction::new);

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Client → server: set the android's custom name (empty clears). */
    public record Rename(int containerId, String name) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<Rename> TYPE =
                new CustomPacketPayload.Type<>(CreateAndroids.id("android_rename"));
        public static final StreamCodec<ByteBuf, Rename> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Rename::containerId,
                ByteBufCodecs.stringUtf8(32), Rename::name,
                Rename::new);

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Server → client: the container's display snapshot. */
    public record AndroidStatus(int containerId, AndroidView view) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<AndroidStatus> TYPE =
                new CustomPacketPayload.Type<>(CreateAndroids.id("android_status"));
        /**
         * A hand-written codec whose reader must mirror the writer: the container id as a var-int,
         * then the view.
         */
        public static final StreamCodec<FriendlyByteBuf, AndroidStatus> CODEC = StreamCodec.of(
                (buf, message) -> {
                    buf.writeVarInt(message.containerId);
                    message.view.write(buf);
                },
                buf -> new AndroidStatus(buf.readVarInt(), AndroidView.read(buf)));

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** One list entry in the tablet: a linked android, live or remembered. */
    public record TabletEntry(UUID id, String name, int variant, boolean online,
                              int command, boolean powered, int charge,
                              float health, float maxHealth,
                              String dimension, BlockPos pos, int distance) {

        /**
         * Distance is truncated to whole blocks, or -1 when the android is in another level: a
         * squared distance of 50 gives sqrt 7.07, so 7. Charge is a rounded percentage: a fraction
         * of 0.456 becomes 46.
         */
        public static TabletEntry of(final AndroidEntity android, final ServerPlayer viewer) {
            final int distance = android.level() == viewer.level()
                    ? (int) Math.sqrt(android.distanceToSqr(viewer))
                    : -1;
            return new TabletEntry(android.getUUID(), android.getName().getString(),
                    android.variant.ordinal(), true, android.getCommand().ordinal(),
                    android.isPowered(), Math.round(android.chargeFraction() * 100F),
                    android.getHealth(), android.getMaxHealth(),
                    android.level().dimension().location().toString(),
                    android.blockPosition(), distance);
        }

        /**
         * Builds an entry from the stored link alone: id, name and variant. All live fields are
         * zeroed, and distance is -1, as for an android in another dimension.
         */
        public static TabletEntry offline(final TabletLink link) {
            return new TabletEntry(link.id(), link.name(), link.variant(), false,
                    0, false, 0, 0F, 0F, "", BlockPos.ZERO, -1);
        }

        /**
         * read must use this exact field order. The name is capped at 64 characters and the
         * dimension id at 128.
         */
        void write(final FriendlyByteBuf buf) {
            buf.writeUUID(id);
            buf.writeUtf(name, 64);
            buf.writeVarInt(variant);
            buf.writeBoolean(online);
            buf.writeVarInt(command);
            buf.writeBoolean(powered);
            buf.writeVarInt(charge);
            buf.writeFloat(health);
            buf.writeFloat(maxHealth);
            buf.writeUtf(dimension, 128);
            buf.writeBlockPos(pos);
            buf.writeVarInt(distance);
        }

        static TabletEntry read(final FriendlyByteBuf buf) {
            return new TabletEntry(buf.readUUID(), buf.readUtf(64), buf.readVarInt(),
                    buf.readBoolean(), buf.readVarInt(), buf.readBoolean(), buf.readVarInt(),
                    buf.readFloat(), buf.readFloat(), buf.readUtf(128), buf.readBlockPos(),
                    buf.readVarInt());
        }
    }

    /** Server → client: the tablet's link list with live status. */
    public record TabletData(List<TabletEntry> entries) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<TabletData> TYPE =
                new CustomPacketPayload.Type<>(CreateAndroids.id("tablet_data"));
        public static final StreamCodec<FriendlyByteBuf, TabletData> CODEC = StreamCodec.of(
                (buf, message) -> {
                    // A count prefix is followed by the entries. The reader loops exactly count
                    // times, so an empty list is written as just 0.
                    buf.writeVarInt(message.entries.size());
                    message.entries.forEach(entry -> entry.write(buf));
                },
                buf -> {
                    final int count = buf.readVarInt();
                    final List<TabletEntry> entries = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        entries.add(TabletEntry.read(buf));
                    }
                    return new TabletData(entries);
                });

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Client → server: an entry was clicked (open the menu / unlink). */
    public record TabletRequest(UUID id, int op) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<TabletRequest> TYPE =
                new CustomPacketPayload.Type<>(CreateAndroids.id("tablet_request"));
        public static final StreamCodec<ByteBuf, TabletRequest> CODEC = StreamCodec.composite(
                UUIDUtil.STREAM_CODEC, TabletRequest::id,
                ByteBufCodecs.VAR_INT, TabletRequest::op,
                TabletRequest::new);

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
