/*
 * Mod entry point: the loader builds this class with the mod event bus. The constructor attaches
 * the deferred registers to that bus and adds listeners for network setup, entity attributes and
 * capabilities, which the loader fires later during startup. id builds resource locations under
 * this mod's namespace.
 */
package com.velsavan.createandroids;

import com.velsavan.createandroids.network.ModNetwork;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@Mod(CreateAndroids.MODID)
public class CreateAndroids {
    public static final String MODID = "createandroids";

    public CreateAndroids(IEventBus modBus, ModContainer container) {
        // Registers must be attached during construction, before the loader fires its registry
        // events.
        ModRegistry.register(modBus);
        modBus.addListener(ModNetwork::register);
        modBus.addListener(ModRegistry::registerAttributes);
        modBus.addListener(CreateAndroids::registerCapabilities);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face and a null side get the same item handler.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
            ModRegistry.CHARGING_STATION_BE.get(),
            (be, side) -> be.itemHandler);
    }

    /**
     * Example: id("workbench") gives createandroids:workbench.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
