/*
 * One end-to-end test boots a fresh world and checks that every DeferredHolder that ModRegistry
 * declares reached the game registries. It then checks the client hooks, the item capability, the
 * network payload table and the creative tab. It reflects over ModRegistry's static fields, so a
 * new holder is checked with no change here. It also fails if anything else in the mod namespace
 * gets registered.
 */
package com.velsavan.createandroids;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.client.ClientSetup;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.network.ModNetwork.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.Test;
import standin.*;

class ModLoadTest {
    @Test
    void loadingRegistersEverythingTheModDeclares() throws Exception {
        TestWorld.fresh();
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        int holders = 0;
        // Static fields are read with get(null); a holder-typed field that is null fails the
        // instanceof pattern and is neither checked nor counted.
        for (Field f : ModRegistry.class.getDeclaredFields())
            if (DeferredHolder.class.isAssignableFrom(f.getType()) && f.get(null) instanceof DeferredHolder<?, ?> h) {
                holders++;
                Object v = h.get();
                // Identity comparison: some registry must hold, under the holder's id, the very
                // object the holder returns; the field name is the failure message.
                assertTrue(registries.stream().anyMatch(r -> r.getOptional(h.getId()).orElse(null) == v), f.getName());
            }
        long registered = registries.stream()
            .mapToLong(r -> r.keySet().stream().filter(id -> id.getNamespace().equals(CreateAndroids.MODID)).count()).sum();
        // Equal counts mean each mod-namespace entry across all registries has one holder field;
        // an entry registered without a field, or two fields sharing an id, breaks the equality.
        assertEquals(holders, registered);

        for (var type : List.of(ModRegistry.PROTOTYPE_S0, ModRegistry.MIKU, ModRegistry.TETO)) {
            // Each of the three android entity types needs both default attributes and a renderer
            // registered with Client.
            assertNotNull(DefaultAttributes.getSupplier(type.get()), type.getId().toString());
            assertNotNull(Client.entityRenderers.get(type.get()));
        }
        assertNotNull(Client.blockEntityRenderers.get(ModRegistry.CHARGING_STATION_BE.get()));
        assertTrue(Client.layers.keySet().containsAll(List.of(ClientSetup.S0, ClientSetup.MIKU, ClientSetup.TETO)));
        for (var menu : List.of(ModRegistry.WORKBENCH_MENU, ModRegistry.CHARGING_MENU, ModRegistry.ANDROID_MENU))
            assertNotNull(MenuScreens.getConstructor(menu.get()), menu.getId().toString());

        BlockPos pos = new BlockPos(2, 0, 2);
        Host.level.setBlock(pos, ModRegistry.CHARGING_STATION.get().defaultBlockState(), 3);
        // assertSame requires the block capability to return the block entity's own itemHandler
        // object for a null side, not a wrapper around it.
        assertSame(((ChargingStationBlockEntity) Host.level.getBlockEntity(pos)).itemHandler,
            Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null));

        // PAYLOADS is private and read by reflection; its keys join a payload id and the side that
        // receives it, so this set fixes both which payloads exist and their direction.
        Field payloads = Payloads.class.getDeclaredField("PAYLOADS");
        payloads.setAccessible(true);
        assertEquals(Set.of(AndroidAction.TYPE.id() + ">server", Rename.TYPE.id() + ">server", TabletRequest.TYPE.id() + ">server",
            AndroidStatus.TYPE.id() + ">client", TabletData.TYPE.id() + ">client"), ((Map<?, ?>) payloads.get(null)).keySet());

        // The tab: declaration order, an empty battery right before the default (full) one.
        CreativeModeTab tab = ModRegistry.TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, Host.registryAccess()));
        List<ItemStack> shown = tab.getDisplayItems();
        List<Item> expected = new ArrayList<>();
        for (var i : ModRegistry.TAB_ITEMS) {
            // Builds the expected order: TAB_ITEMS [A, BATTERY, C] becomes [A, BATTERY, BATTERY,
            // C], the first battery being the empty one.
            if (i == ModRegistry.BATTERY) expected.add(i.get());
            expected.add(i.get());
        }
        assertEquals(expected, shown.stream().map(ItemStack::getItem).toList());
        // The mod's item ids and the TAB_ITEMS ids must be equal lists, so each registered item
        // appears in the tab, in the same order.
        assertEquals(BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(CreateAndroids.MODID)).toList(),
            ModRegistry.TAB_ITEMS.stream().map(DeferredHolder::getId).toList());
        // indexOf finds the first BATTERY, so b is the empty battery and b + 1 the full one.
        int b = expected.indexOf(ModRegistry.BATTERY.get());
        assertEquals(0, shown.get(b).get(ModRegistry.CHARGE.get()));
        assertEquals(BatteryItem.MAX_CHARGE, BatteryItem.getCharge(shown.get(b + 1)));

        var charge = ItemProperties.getProperty(shown.get(b), CreateAndroids.id("charge"));
        // The charge item property reads 0 for the empty battery and 1 for a battery at
        // MAX_CHARGE.
        assertEquals(0f, charge.call(shown.get(b), null, null, 0));
        assertEquals(1f, charge.call(shown.get(b + 1), null, null, 0));

        // A holder whose entry was never registered fails on get().
        DeferredHolder<Item, Item> never = DeferredRegister.createItems(CreateAndroids.MODID).register("never_registered", () -> new Item(new Item.Properties()));
        assertThrows(IllegalStateException.class, never::get);
    }
}
