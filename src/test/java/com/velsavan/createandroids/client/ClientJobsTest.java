/*
 * Checks what players see of the mod's items and androids: tooltip text, the battery bar,
 * enchantability, the tool a board gives an android, renderer poses and textures per action, and
 * the batteries the charging station draws. Each test starts from TestWorld.fresh, deploys
 * androids through item use and advances time with TestWorld.tick. Renderers are built from the
 * factories registered with Client, and poses are read back by rendering once and then taking a
 * named model part's rotation in degrees.
 */
package com.velsavan.createandroids.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.entity.*;
import com.velsavan.createandroids.item.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import org.junit.jupiter.api.Test;
import standin.*;

class ClientJobsTest {
    static List<String> tip(ItemStack s) {
        // Collects the full tooltip, item name first, as plain strings, with no player and the
        // NORMAL flag.
        return s.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    static net.minecraft.tags.TagKey<Item> enchantable(String tool) {
        // Builds the key of a vanilla item tag such as minecraft:enchantable/sword.
        return net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.withDefaultNamespace("enchantable/" + tool));
    }

    /** Job 18: tooltips in words, the battery bar, enchantability, the board's tool keeps its enchantments. */
    @Test
    void itemDetails() {
        var player = TestWorld.fresh();
        for (var i : ModRegistry.TAB_ITEMS)
            for (String line : tip(new ItemStack(i.get())))
                assertFalse(line.matches(".*(\\w\\.createandroids\\.|%[sd0-9]).*"), line);
        ItemStack battery = new ItemStack(ModRegistry.BATTERY.get());
        BatteryItem.setCharge(battery, 6000);
        // 6000 of the 12000 a battery holds shows as 50%.
        assertEquals(List.of("Energy Battery", "Charge: 50%", "Powers an android from its battery slot"), tip(battery));
        // Half of the 13-pixel vanilla bar comes out as 7, and the colour at half charge is
        // yellow; masking with 0xFFFFFF drops the alpha byte before comparing.
        assertEquals(List.of(7, 0xFFFF00), List.of(battery.getBarWidth(), battery.getBarColor() & 0xFFFFFF));
        BatteryItem.setCharge(battery, 0);
        assertEquals(List.of(0, 0xFF0000), List.of(battery.getBarWidth(), battery.getBarColor() & 0xFFFFFF));
        // The bar stays visible at zero charge.
        assertTrue(battery.isBarVisible());
        assertEquals("Reduces damage taken by 40%", tip(new ItemStack(ModRegistry.RESIST_CHIP_2.get())).get(1));
        assertEquals("Storage: 18 slots", tip(new ItemStack(ModRegistry.INV_CHIP_2.get())).get(1));
        assertEquals("Linked: 0/16", tip(new ItemStack(ModRegistry.CONTROL_TABLET.get())).get(2));
        assertEquals(3, tip(new ItemStack(ModRegistry.CHIP_MIKU.get())).size()); // the locked line

        ItemStack board = new ItemStack(ModRegistry.BOARD_MINER.get()), sorter = new ItemStack(ModRegistry.BOARD_SORTER.get());
        // Only boards built on a tool are enchantable: the miner reports true and 14, the sorter
        // false and 0.
        assertEquals(List.of(true, 14, false, 0), List.of(board.getItem().isEnchantable(board), board.getItem().getEnchantmentValue(),
            sorter.getItem().isEnchantable(sorter), sorter.getItem().getEnchantmentValue()));
        assertEquals(3, tip(board).size());
        // A table or anvil enchants a board through the vanilla enchantable/ tags of its base tool.
        var defender = new ItemStack(ModRegistry.BOARD_DEFENDER.get());
        assertEquals(List.of(true, true, false, false), List.of(board.is(enchantable("mining_loot")), defender.is(enchantable("sword")),
            sorter.is(enchantable("mining_loot")), sorter.is(enchantable("sword"))));
        assertEquals(2, tip(sorter).size());
        Holder<Enchantment> efficiency = Holder.direct(new Enchantment(Component.literal("Efficiency")));
        var ench = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ench.set(efficiency, 3);
        board.set(DataComponents.ENCHANTMENTS, ench.toImmutable());
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(2, 0, 0));
        // With both boards equipped, one tick of MINE puts a diamond pickaxe in the main hand that
        // carries the board's efficiency 3 and is unbreakable.
        a.equipment.setItem(1, board);
        a.equipment.setItem(2, sorter);
        assertTrue(a.tryCommand(AndroidCommand.MINE, player));
        TestWorld.tick(1);
        ItemStack tool = a.getMainHandItem();
        assertEquals(Items.DIAMOND_PICKAXE, tool.getItem());
        assertEquals(3, tool.get(DataComponents.ENCHANTMENTS).getLevel(efficiency));
        assertTrue(tool.has(DataComponents.UNBREAKABLE));
        // A sorter needs no tool; a stack that is no board gives none.
        assertTrue(a.tryCommand(AndroidCommand.SORT, player));
        TestWorld.tick(1);
        // Switching to SORT clears the main hand.
        assertTrue(a.getMainHandItem().isEmpty());
        assertTrue(ExpansionBoardItem.toolFor(new ItemStack(Items.DIAMOND_PICKAXE)).isEmpty());
    }

    /** The right arm's x rotation in the first keyframe of each idle action. */
    static final Map<String, Float> ARM_AT_START = Map.of("TINKER", -58f,
        "SING hatsune_miku", -100f, "DANCE hatsune_miku", -165f, "SING kasane_teto", -78f, "DANCE kasane_teto", -170f);

    /**
     * Variant ids in deploy order, used both for texture file names and to key the
     * variant-specific actions.
     */
    static final String[] IDS = {"prototype_s0", "hatsune_miku", "kasane_teto"};

    @SuppressWarnings("unchecked")
    static AndroidRenderer renderer(Object type) {
        // Each call builds a new renderer from the registered provider, cast unchecked to the
        // android entity type.
        return (AndroidRenderer) ((EntityRendererProvider<AndroidEntity>) Client.entityRenderers.get(type)).create(new EntityRendererProvider.Context());
    }

    static float part(AndroidRenderer r, AndroidEntity a, String name, char axis) {
        // Rendering is what sets the part rotations for this entity, so render must run before the
        // part is read.
        r.render(a, 0, 0, new PoseStack(), null, 0);
        var p = r.getModel().getAnyDescendantWithName(name).orElseThrow();
        // Part rotations are in radians and are converted to degrees to compare with keyframe
        // values.
        return (float) Math.toDegrees(axis == 'x' ? p.xRot : axis == 'y' ? p.yRot : p.zRot);
    }

    static String texture(AndroidRenderer r, AndroidEntity a) {
        String path = r.getTextureLocation(a).getPath();
        // Strips the directories so only the file name is compared.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Job 20: texture per emotion with blinks; the model posed by each action on every variant; the station's batteries. */
    @Test
    void androidOnScreen() {
        var player = TestWorld.fresh();
        Item[] items = {ModRegistry.PROTOTYPE_S0_ITEM.get(), ModRegistry.MIKU_ITEM.get(), ModRegistry.TETO_ITEM.get()};
        List<AndroidEntity> as = new ArrayList<>();
        List<AndroidRenderer> rs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Places the androids at x = -3, 0 and 3 so they do not overlap, each with a battery
            // in equipment slot 4 so it has power.
            AndroidEntity a = TestWorld.deploy(items[i], new BlockPos(3 * i - 3, 0, 3));
            a.equipment.setItem(4, new ItemStack(ModRegistry.BATTERY.get()));
            as.add(a);
            rs.add(renderer(List.of(ModRegistry.PROTOTYPE_S0, ModRegistry.MIKU, ModRegistry.TETO).get(i).get()));
        }
        // The hello wave: 0.3 s in, the right arm is up at 150 degrees; happy faces do not blink.
        TestWorld.tick(7);
        for (int i = 0; i < 3; i++) {
            // The 0.01-degree delta allows for float rounding in the pose maths.
            assertEquals(150f, part(rs.get(i), as.get(i), "right_arm", 'z'), 0.01f);
            assertEquals(IDS[i] + "_happy.png", texture(rs.get(i), as.get(i)));
        }
        TestWorld.tick(33);
        // Each action, caught on the tick it starts, poses the arm at its animation's first keyframe.
        AndroidEntity s0 = as.get(0);
        Set<String> seen = new HashSet<>(), s0Faces = new HashSet<>();
        // Runs for at most 9000 ticks, or until all five keys are seen, and compares each
        // android's action with its action from the tick before to catch the tick an action
        // starts.
        for (int t = 0; t < 9000 && seen.size() < 5; t++) {
            AndroidAction[] before = as.stream().map(AndroidEntity::getAction).toArray(AndroidAction[]::new);
            TestWorld.tick(1);
            s0Faces.add(texture(rs.get(0), s0));
            for (int i = 0; i < 3; i++) {
                AndroidEntity a = as.get(i);
                // Skips unchanged actions and returns to NONE, so only action starts are checked.
                if (a.getAction() == before[i] || a.getAction() == AndroidAction.NONE) continue;
                // The prototype's key has no suffix; the other variants are keyed with their id
                // because SING and DANCE pose differently per variant.
                String key = a.getAction() + (i == 0 ? "" : " " + IDS[i]);
                seen.add(key);
                assertEquals(ARM_AT_START.get(key), part(rs.get(i), a, "right_arm", 'x'), 0.01f, key);
                // The gear turns with tickCount at 0.45 radians per tick whatever the action, so
                // its angle is checked against that formula.
                if (i == 0) assertEquals(Math.toDegrees(s0.tickCount * 0.45f), part(rs.get(0), s0, "right_gear", 'x'), 0.01f);
            }
        }
        // Equality means any other key, such as SING on the prototype, fails the test.
        assertEquals(Set.of("TINKER", "SING hatsune_miku", "DANCE hatsune_miku", "SING kasane_teto", "DANCE kasane_teto"), seen);
        // While idling, the prototype shows only its default face and its blink face.
        assertEquals(Set.of("prototype_s0.png", "prototype_s0_blink.png"), s0Faces);

        // WORK at its start; SIT anywhere in its loop; OFF without power, asleep and never blinking.
        s0.working(5);
        TestWorld.tick(1);
        assertEquals(-150f, part(rs.get(0), s0, "right_arm", 'x'), 0.01f);
        AndroidEntity miku = as.get(1);
        assertTrue(miku.tryCommand(AndroidCommand.SIT, player));
        // Runs at least one tick, then keeps ticking until the action reads NONE or 200 ticks
        // pass; the 2-degree delta allows for catching the loop at any point.
        for (int t = 0; t < 200 && (t == 0 || miku.getAction() != AndroidAction.NONE); t++) TestWorld.tick(1);
        assertEquals(-34f, part(rs.get(1), miku, "right_arm", 'x'), 2.01f);
        // Taking out the battery cuts power, and every one of the next 97 ticks must show the
        // sleep texture, so no blink frame may appear.
        s0.equipment.setItem(4, ItemStack.EMPTY);
        s0Faces.clear();
        for (int t = 0; t < 97; t++) {
            TestWorld.tick(1);
            s0Faces.add(texture(rs.get(0), s0));
        }
        assertEquals(Set.of("prototype_s0_sleep.png"), s0Faces);
        assertEquals(-6f, part(rs.get(0), s0, "right_arm", 'x'), 0.01f);

        // The station draws a battery in each filled bay, full bright while it charges.
        BlockPos pos = new BlockPos(0, 0, -3);
        // Set directly rather than placed by a player, so the block keeps its default state.
        Host.level.setBlock(pos, ModRegistry.CHARGING_STATION.get().defaultBlockState(), 3);
        var be = (ChargingStationBlockEntity) Host.level.getBlockEntity(pos);
        ItemStack empty = new ItemStack(ModRegistry.BATTERY.get());
        BatteryItem.setCharge(empty, 0);
        be.inventory.setItem(0, empty);
        // Bay 0 holds an empty battery and bay 3 a default, full one; with a crystal present, only
        // bay 0 charges on the next tick.
        be.inventory.setItem(3, new ItemStack(ModRegistry.BATTERY.get()));
        be.inventory.setItem(ChargingStationBlockEntity.SLOT_CRYSTAL, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get()));
        TestWorld.tick(1);
        var drawn = Minecraft.getInstance().getItemRenderer().drawn;
        // Clears what earlier rendering recorded, so only the station's draws are counted.
        drawn.clear();
        @SuppressWarnings("unchecked")
        var r = ((BlockEntityRendererProvider<ChargingStationBlockEntity>) Client.blockEntityRenderers.get(ModRegistry.CHARGING_STATION_BE.get())).create(new BlockEntityRendererProvider.Context());
        r.render(be, 0, new PoseStack(), null, 7, 0);
        // The renderer is given packed light 7: in bay order, the charging battery is drawn with
        // 0xF000F0 and the full one keeps 7.
        assertEquals(List.of(0xF000F0, 7), drawn.stream().map(d -> d.light()).toList());
        // Matrix translations are in block units: the first battery sits 11.75/16 along x and the
        // second 5/16 up in y.
        assertEquals(11.75f / 16, drawn.get(0).pose().m30(), 1e-4);
        assertEquals(5f / 16, drawn.get(1).pose().m31(), 1e-4);
    }
}
