/*
 * Keeps a list of up to MAX_LINKS android links (UUID, last known name, variant ordinal) in the
 * tablet's TABLET_LINKS component. toggleLink adds or removes an android and reports the outcome
 * to the player. Using the tablet on the server resolves each link to a live android across all
 * loaded levels and refreshes stored names. It then sends the player one entry per link, either
 * live or offline, in a TabletData packet. The static helpers let other code check whether a held
 * tablet is linked to a given android.
 */
package com.velsavan.createandroids.item;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class ControlTabletItem extends Item {

    public ControlTabletItem() {
        super(new Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    }

    /** The androids linked to this tablet, stored in an item component. */
    public static List<TabletLink> links(ItemStack stack) {
        // A tablet without the component yields an empty immutable list rather than null.
        return stack.getOrDefault(ModRegistry.TABLET_LINKS.get(), List.of());
    }

    /** Whether {@code id} is among the linked androids. */
    public static boolean isLinked(ItemStack stack, UUID id) {
        // Stacks that are not tablets are never considered linked, whatever components they carry.
        return stack.getItem() instanceof ControlTabletItem && links(stack).stream().anyMatch(l -> l.id().equals(id));
    }

    /** Whether either of the player's hands holds a tablet linked to this
     *  android. */
    public static boolean holdsLinked(Player player, UUID id) {
        return isLinked(player.getMainHandItem(), id) || isLinked(player.getOffhandItem(), id);
    }

    /** The tablet in either hand, or empty. */
    public static ItemStack heldTablet(Player player) {
        // The main hand wins when both hands hold a tablet.
        if (player.getMainHandItem().getItem() instanceof ControlTabletItem) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() instanceof ControlTabletItem) return player.getOffhandItem();
        return ItemStack.EMPTY;
    }

    public static void setLinks(ItemStack stack, List<TabletLink> list) {
        // List.copyOf stores an unmodifiable snapshot, so later edits to the caller's list do not
        // change the stack; it also rejects null entries.
        stack.set(ModRegistry.TABLET_LINKS.get(), List.copyOf(list));
    }

    /** Adds the android to this tablet's links, or removes it if already linked. */
    public static void toggleLink(ItemStack tablet, AndroidEntity android, Player player) {
        // The stored list is immutable, so a mutable copy is edited and written back through
        // setLinks.
        List<TabletLink> links = new ArrayList<>(links(tablet));
        // removeIf drops every entry with this UUID, so an already linked android is unlinked even
        // at the link limit.
        boolean removed = links.removeIf(l -> l.id().equals(android.getUUID()));
        if (removed) {
            player.displayClientMessage(Component.translatable(
                    "message.createandroids.tablet.unlinked", android.getName()).withStyle(ChatFormatting.YELLOW), true);
        } else if (links.size() >= MAX_LINKS) {
            player.displayClientMessage(Component.translatable(
                    "message.createandroids.tablet.full", MAX_LINKS).withStyle(ChatFormatting.RED), true);
            return;
        } else {
            // The name is stored as a plain string snapshot, and use() refreshes it later when the
            // live name differs.
            links.add(new TabletLink(android.getUUID(), android.getName().getString(), android.variant.ordinal()));
            player.displayClientMessage(Component.translatable(
                    "message.createandroids.tablet.linked", android.getName()).withStyle(ChatFormatting.AQUA), true);
        }
        setLinks(tablet, links);
        // The same sound plays for both outcomes, pitched low (0.6) for an unlink and high (1.6)
        // for a link.
        android.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.4F, removed ? 0.6F : 1.6F);
    }

    /** Find a live android by id across every loaded level. */
    public static AndroidEntity find(ServerPlayer serverPlayer, UUID id) {
        // Each loaded server level is searched by UUID; dead entities and non-android entities are
        // skipped, and null means none was found.
        for (ServerLevel level : serverPlayer.server.getAllLevels()) {
            var entity = level.getEntity(id);
            if (entity instanceof AndroidEntity a && a.isAlive()) return a;
        }
        return null;
    }

    public static final int MAX_LINKS = 16;

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player instanceof ServerPlayer serverPlayer) {
            List<TabletLink> links = new ArrayList<>(links(stack));
            List<ModNetwork.TabletEntry> entries = new ArrayList<>();
            boolean renamed = false;
            for (int i = 0; i < links.size(); i++) {
                TabletLink link = links.get(i);
                AndroidEntity android = find(serverPlayer, link.id());
                // A link counts as live only if the android is found and owned by this player;
                // otherwise an offline entry is built from the stored link data.
                if (android != null && android.isOwnedBy(serverPlayer)) {
                    // Refresh the stored name from the live entity.
                    String live = android.getName().getString();
                    if (!live.equals(link.name())) {
                        links.set(i, new TabletLink(link.id(), live, link.variant()));
                        renamed = true;
                    }
                    entries.add(ModNetwork.TabletEntry.of(android, serverPlayer));
                } else {
                    entries.add(ModNetwork.TabletEntry.offline(link));
                }
            }
            // The component is rewritten only when at least one stored name changed.
            if (renamed) setLinks(stack, links);
            PacketDistributor.sendToPlayer(serverPlayer,
                    new ModNetwork.TabletData(entries));
        }
        // The click sound plays on both sides, including the client, which skips the server block
        // above.
        player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.4F, 1.8F);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.createandroids.control_tablet")
                .withStyle(ChatFormatting.GRAY));
        List<TabletLink> links = links(stack);
        tooltip.add(Component.translatable("tooltip.createandroids.control_tablet.count", links.size(), MAX_LINKS)
                .withStyle(ChatFormatting.DARK_AQUA));
        // At most five names are listed, e.g. seven links show five names followed by a single "…"
        // line.
        for (int i = 0; i < Math.min(5, links.size()); i++) {
            tooltip.add(Component.literal(" • " + links.get(i).name()).withStyle(ChatFormatting.DARK_GRAY));
        }
        if (links.size() > 5) {
            tooltip.add(Component.literal(" …").withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
