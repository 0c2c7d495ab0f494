/*
 * Client-only mod-bus setup. It registers the three android layer definitions, renderers that bake
 * those same layers for each entity type with its matching variant, the charging station's block
 * renderer, the screens for the three menus, and a "charge" item property that item models can
 * read from batteries.
 */
package com.velsavan.createandroids.client;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.client.screen.AndroidScreen;
import com.velsavan.createandroids.client.screen.ChargingStationScreen;
import com.velsavan.createandroids.client.screen.WorkbenchScreen;
import com.velsavan.createandroids.entity.AndroidVariant;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.menu.ChargingStationMenu;
import com.velsavan.createandroids.menu.WorkbenchMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.item.ItemProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps this class from being loaded on a dedicated server.
 */
@EventBusSubscriber(modid = CreateAndroids.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    /**
     * Each location is used in both layers() and renderers(); bakeLayer can only find a location
     * that was registered here.
     */
    public static final ModelLayerLocation S0 =
            new ModelLayerLocation(CreateAndroids.id("prototype_s0"), "main");
    public static final ModelLayerLocation MIKU =
            new ModelLayerLocation(CreateAndroids.id("hatsune_miku"), "main");
    public static final ModelLayerLocation TETO =
            new ModelLayerLocation(CreateAndroids.id("kasane_teto"), "main");

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        e.registerLayerDefinition(S0, AndroidModelLayers::createPrototypeS0);
        e.registerLayerDefinition(MIKU, AndroidModelLayers::createHatsuneMiku);
        e.registerLayerDefinition(TETO, AndroidModelLayers::createKasaneTeto);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(ModRegistry.PROTOTYPE_S0.get(),
                c -> new AndroidRenderer(c, S0, AndroidVariant.PROTOTYPE_S0));
        e.registerEntityRenderer(ModRegistry.MIKU.get(),
                c -> new AndroidRenderer(c, MIKU, AndroidVariant.MIKU));
        e.registerEntityRenderer(ModRegistry.TETO.get(),
                c -> new AndroidRenderer(c, TETO, AndroidVariant.TETO));
        e.registerBlockEntityRenderer(ModRegistry.CHARGING_STATION_BE.get(),
                ChargingStationRenderer::new);
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent e) {
        // The casts fix the generic menu and screen types for the constructor lambdas.
        e.register(ModRegistry.WORKBENCH_MENU.get(),
                (MenuScreens.ScreenConstructor<WorkbenchMenu, WorkbenchScreen>)
                        (menu, inv, title) -> new WorkbenchScreen(menu, inv, title));
        e.register(ModRegistry.CHARGING_MENU.get(),
                (MenuScreens.ScreenConstructor<ChargingStationMenu, ChargingStationScreen>)
                        (menu, inv, title) -> new ChargingStationScreen(menu, inv, title));
        e.register(ModRegistry.ANDROID_MENU.get(),
                (MenuScreens.ScreenConstructor<AndroidMenu, AndroidScreen>)
                        (menu, inv, title) -> new AndroidScreen(menu, inv, title));
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // enqueueWork runs the registration on the main thread after the parallel setup phase. The
        // property reports the stack's charge fraction.
        e.enqueueWork(() -> ItemProperties.register(ModRegistry.BATTERY.get(),
                CreateAndroids.id("charge"),
                (stack, level, entity, seed) -> BatteryItem.fraction(stack)));
    }
}
