/*
 * Exercises AndroidEntity in a test world: deploying from the android items, storing an android
 * into an item and redeploying it, the chip locked into slot 0, and damage, death drops, sounds,
 * repair and targeting. Androids are found by scanning a fixed box around the origin and picking
 * the one at an exact block position. Each test therefore places its androids at distinct
 * positions inside that box.
 */
package com.velsavan.createandroids.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.menu.AndroidMenu;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class AndroidEntityTest {
    /**
     * Every android in the box from -64 to 64 across and -8 to 8 high; androids outside it are not
     * found.
     */
    static List<AndroidEntity> androids() {
        return Host.level.getEntitiesOfClass(AndroidEntity.class, new AABB(-64, -8, -64, 64, 8, 64), e -> true);
    }

    /**
     * Returns the android at exactly this block and throws if there is none, which also checks
     * that a deploy worked.
     */
    static AndroidEntity at(BlockPos pos) {
        return androids().stream().filter(a -> a.blockPosition().equals(pos)).findFirst().orElseThrow();
    }

    /** Job 2: deploy on the clicked face, owned by and facing the player; a blocked spot fails. */
    @Test
    void deploy() {
        ServerPlayer player = TestWorld.fresh();
        // With the player at yaw 90, the android should end up at 90 + 180 = 270, turned to face
        // the player.
        player.setYRot(90);
        ItemStack stack = new ItemStack(ModRegistry.MIKU_ITEM.get());
        // CONSUME marks success; the android stands at the block's centre, 2.5 0 0.5, and the
        // stack is used up.
        assertEquals(InteractionResult.CONSUME, TestWorld.useOn(stack, new BlockPos(2, 0, 0)));
        AndroidEntity a = at(new BlockPos(2, 0, 0));
        assertEquals(AndroidVariant.MIKU, a.variant);
        assertEquals(0, a.position().distanceTo(new Vec3(2.5, 0, 0.5)), 1e-6);
        assertEquals(270, a.getYRot(), 1e-3);
        assertTrue(a.isOwnedBy(player));
        assertTrue(stack.isEmpty());
        // This variant comes with its chip already in equipment slot 0.
        assertEquals(ModRegistry.CHIP_MIKU.get(), a.equipment.getItem(0).getItem());
        assertEquals(AndroidAction.WAVE, a.getAction());

        // Stone at 4 1 0 leaves no headroom above 4 0 0, so the deploy fails, the item is kept and
        // no second android appears.
        Host.level.setBlock(new BlockPos(4, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        ItemStack blocked = new ItemStack(ModRegistry.PROTOTYPE_S0_ITEM.get());
        assertEquals(InteractionResult.FAIL, TestWorld.useOn(blocked, new BlockPos(4, 0, 0)));
        assertEquals(1, blocked.getCount());
        assertEquals(1, androids().size());

        // With instabuild on, the item is not used up but the android still appears.
        player.getAbilities().instabuild = true;
        ItemStack creative = new ItemStack(ModRegistry.PROTOTYPE_S0_ITEM.get());
        TestWorld.useOn(creative, new BlockPos(-3, 0, 0));
        assertEquals(1, creative.getCount());
        assertEquals(AndroidVariant.PROTOTYPE_S0, at(new BlockPos(-3, 0, 0)).variant);
    }

    /** Job 3: sneak-use with an empty hand stores the android; the item deploys it back as it was. */
    @Test
    void storeAndRedeploy() {
        ServerPlayer player = TestWorld.fresh();
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(1, 0, 0));
        a.setCustomName(Component.literal("Robo"));
        a.equipment.setItem(1, new ItemStack(ModRegistry.BOARD_MINER.get()));
        a.equipment.setItem(4, new ItemStack(ModRegistry.BATTERY.get()));
        a.storage.setItem(2, new ItemStack(Items.COAL, 5));
        assertTrue(a.tryCommand(AndroidCommand.SIT, player));
        a.setReturnsHome(true);
        a.setHome(new BlockPos(5, 0, 5));
        a.setFarm(new BlockPos(6, 0, 6));
        a.setGuardPos(new BlockPos(7, 0, 7));
        // 15 damage from a full 40 leaves 25, which the redeployed android must keep.
        a.hurt(player.damageSources().generic(), 15);

        // Sneaking with an empty main hand turns the android into an item placed in that hand.
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        a.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(a.isRemoved());
        ItemStack item = player.getMainHandItem();
        List<Component> tip = new java.util.ArrayList<>();
        item.getItem().appendHoverText(item, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        assertTrue(tip.stream().anyMatch(c -> c.getString().equals("Holds a stored android")), tip.toString());

        player.setShiftKeyDown(false);
        // Redeploying must bring back the name, command, return flag, all three points, board,
        // battery, storage, health and owner.
        TestWorld.useOn(item, new BlockPos(3, 0, 0));
        AndroidEntity b = at(new BlockPos(3, 0, 0));
        assertEquals("Robo", b.getName().getString());
        assertEquals(AndroidCommand.SIT, b.getCommand());
        assertTrue(b.returnsHome());
        assertEquals(List.of(new BlockPos(5, 0, 5), new BlockPos(6, 0, 6), new BlockPos(7, 0, 7)),
            List.of(b.getHome(), b.getFarm(), b.getGuardPos()));
        assertTrue(b.hasBoard(com.velsavan.createandroids.item.BoardType.MINER));
        assertTrue(b.isPowered());
        assertEquals(5, b.storage.getItem(2).getCount());
        assertEquals(25, b.getHealth(), 1e-3);
        assertTrue(b.isOwnedBy(player));

        // A stored record with Health 0 under "Android" in the item's custom data deploys with 1
        // health rather than dead.
        CompoundTag android = new CompoundTag();
        android.putFloat("Health", 0);
        CompoundTag data = new CompoundTag();
        data.put("Android", android);
        ItemStack dead = new ItemStack(ModRegistry.PROTOTYPE_S0_ITEM.get());
        dead.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        TestWorld.useOn(dead, new BlockPos(-3, 0, 0));
        assertEquals(1, at(new BlockPos(-3, 0, 0)).getHealth(), 1e-3);
    }

    /** Miku and Teto keep their chip in slot 0: the menu neither gives it up nor takes another. */
    @Test
    void lockedChip() {
        ServerPlayer player = TestWorld.fresh();
        AndroidEntity teto = TestWorld.deploy(ModRegistry.TETO_ITEM.get(), new BlockPos(2, 0, 0));
        assertEquals(com.velsavan.createandroids.item.Personality.TETO, teto.getPersonality());
        // An android deployed from the prototype item has an empty slot 0.
        assertTrue(TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(-2, 0, 0)).equipment.getItem(0).isEmpty());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        teto.interact(player, InteractionHand.MAIN_HAND);
        int id = player.containerMenu.containerId;
        // PICKUP and then QUICK_MOVE on slot 0 both try to take the locked chip out, and it stays.
        Client.click(id, 0, 0, ClickType.PICKUP);
        Client.click(id, 0, 0, ClickType.QUICK_MOVE);
        assertEquals(ModRegistry.CHIP_TETO.get(), teto.equipment.getItem(0).getItem());
        // Inventory slot 9, the first main slot after the hotbar, maps to menu slot PLAYER_START,
        // so the shift-click below moves the other chip from there.
        player.getInventory().setItem(9, new ItemStack(ModRegistry.CHIP_EVA.get()));
        Client.click(id, AndroidMenu.PLAYER_START, 0, ClickType.QUICK_MOVE);
        assertEquals(ModRegistry.CHIP_TETO.get(), teto.equipment.getItem(0).getItem());
        // The locked slot refuses the second chip, so the shift-click puts it in storage slot 0.
        assertEquals(ModRegistry.CHIP_EVA.get(), teto.storage.getItem(0).getItem());
    }

    /** Job 19: resistance cuts damage; death drops equipment and storage; sounds; no friendly targets. */
    @Test
    void combatAndDamage() {
        ServerPlayer player = TestWorld.fresh();
        // Each android takes 10 damage from 40: no chip leaves 30, and tiers 1 to 3 leave 32, 34
        // and 36, so each tier removes 2 of the 10.
        Item[] chips = {Items.AIR, ModRegistry.RESIST_CHIP_1.get(), ModRegistry.RESIST_CHIP_2.get(), ModRegistry.RESIST_CHIP_3.get()};
        float[] health = {30, 32, 34, 36};
        for (int i = 0; i < 4; i++) {
            AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(3 * i, 0, 4));
            a.equipment.setItem(6, new ItemStack(chips[i]));
            a.hurt(player.damageSources().generic(), 10);
            assertEquals(health[i], a.getHealth(), 1e-3);
        }
        assertTrue(Host.level.sounds.contains(ModRegistry.SND_HURT.get()));

        AndroidEntity eva = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(0, 0, -4));
        // With the EVA chip in slot 0 the only sound recorded for the hit is SND_EVA_HURT.
        eva.equipment.setItem(0, new ItemStack(ModRegistry.CHIP_EVA.get()));
        eva.storage.setItem(0, new ItemStack(Items.COAL, 7));
        Host.level.sounds.clear();
        eva.hurt(player.damageSources().generic(), 5);
        assertEquals(List.of(ModRegistry.SND_EVA_HURT.get()), Host.level.sounds);
        TestWorld.tick(20);
        eva.hurt(player.damageSources().generic(), 100);
        assertTrue(Host.level.sounds.contains(ModRegistry.SND_DEATH.get()));
        // Drops are searched in an 8-block box around the origin, which holds the spot 0 0 -4
        // where eva died.
        List<Item> drops = Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, -8, -8, 8, 8, 8), e -> true)
            .stream().map(e -> e.getItem().getItem()).toList();
        assertTrue(drops.containsAll(List.of(ModRegistry.CHIP_EVA.get(), Items.COAL)), drops.toString());

        AndroidEntity a = at(new BlockPos(0, 0, 4));
        // Two platings in hand: using one heals the android from 30 to 40, and no menu opens
        // because the hand is not empty.
        ItemStack plating = new ItemStack(ModRegistry.BRASS_PLATING.get(), 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, plating);
        a.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(40, a.getHealth(), 1e-3);
        assertEquals(1, plating.getCount());
        assertSame(player.inventoryMenu, player.containerMenu);
        // The android will not target its owner or the android at 3 0 4, but will target a zombie.
        assertFalse(a.canAttack(player));
        assertFalse(a.canAttack(at(new BlockPos(3, 0, 4))));
        assertTrue(a.canAttack(EntityType.ZOMBIE.create(Host.level)));
    }
}
