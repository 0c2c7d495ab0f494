/*
 * Central table of the mod's game objects: static fields queue blocks, items, a block entity,
 * entity types, menus, a recipe type and serializer, data components, sounds and a creative tab on
 * ten deferred registers. Each entry is a supplier that runs only when the loader fires that
 * registry's event. register attaches the registers to the mod bus, and registerAttributes fills
 * in attributes for the entity types. Helpers build items, entity types and sounds, and the item
 * helper records each item in TAB_ITEMS, whose order the creative tab follows.
 */
package com.velsavan.createandroids;

import com.mojang.serialization.Codec;
import com.velsavan.createandroids.block.AndroidWorkbenchBlock;
import com.velsavan.createandroids.block.ChargingStationBlock;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.AndroidVariant;
import com.velsavan.createandroids.item.AndroidItem;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.item.BoardType;
import com.velsavan.createandroids.item.ControlTabletItem;
import com.velsavan.createandroids.item.ExpansionBoardItem;
import com.velsavan.createandroids.item.InventoryChipItem;
import com.velsavan.createandroids.item.Personality;
import com.velsavan.createandroids.item.PersonalityChipItem;
import com.velsavan.createandroids.item.ResistanceChipItem;
import com.velsavan.createandroids.item.TabletLink;
import com.velsavan.createandroids.item.TooltipItem;
import com.velsavan.createandroids.item.WorkbenchBlockItem;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.menu.ChargingStationMenu;
import com.velsavan.createandroids.menu.WorkbenchMenu;
import com.velsavan.createandroids.recipe.WorkbenchRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The first call into this class, from register in the entry class, runs every field initializer
 * in textual order, so all entries are queued before any register is attached to the bus.
 */
public final class ModRegistry {
    private static final String MODID = CreateAndroids.MODID;

    // ── Deferred Registers ──────────────────────────────────────
    public static final DeferredRegister.Blocks BLOCKS =
        DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, MODID);
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
        DeferredRegister.create(Registries.RECIPE_TYPE, MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
        DeferredRegister.create(Registries.RECIPE_SERIALIZER, MODID);
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
        DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(Registries.SOUND_EVENT, MODID);
    /**
     * Each register's names are joined with MODID, so the tab registered as "main" becomes
     * createandroids:main.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // ── Data Components ─────────────────────────────────────────
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CHARGE =
        COMPONENTS.register("charge", () ->
            DataComponentType.<Integer>builder()
                .persistent(Codec.INT)
                .networkSynchronized(ByteBufCodecs.VAR_INT)
                .build());

    /**
     * The charge component above stores a plain integer, saved with Codec.INT and sent to clients
     * as a VarInt. Tablet links store a list, using the element codecs wrapped for lists on both
     * disk and network, so the order of links is kept.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<TabletLink>>> TABLET_LINKS =
        COMPONENTS.register("tablet_links", () ->
            DataComponentType.<List<TabletLink>>builder()
                .persistent(TabletLink.CODEC.listOf())
                .networkSynchronized(TabletLink.STREAM_CODEC.apply(ByteBufCodecs.list()))
                .build());

    // ── Blocks ──────────────────────────────────────────────────
    public static final DeferredBlock<AndroidWorkbenchBlock> WORKBENCH =
        BLOCKS.register("android_workbench", () -> new AndroidWorkbenchBlock(
            BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                .strength(3.5f, 6f).sound(SoundType.METAL)
                .requiresCorrectToolForDrops().noOcclusion()));

    /**
     * Light follows the LIT state property: 10 while LIT is true, otherwise 3, so the block always
     * gives some light. getValue throws if the state has no LIT property. As with the workbench,
     * strength takes hardness then blast resistance, and noOcclusion stops the block from hiding
     * neighbouring faces.
     */
    public static final DeferredBlock<ChargingStationBlock> CHARGING_STATION =
        BLOCKS.register("charging_station", () -> new ChargingStationBlock(
            BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE)
                .strength(3f, 6f).sound(SoundType.COPPER)
                .requiresCorrectToolForDrops().noOcclusion()
                .lightLevel(s -> s.getValue(ChargingStationBlock.LIT) ? 10 : 3)));

    /**
     * Mining drops a uniformly drawn 2 to 5 experience, both ends inclusive. Light is a constant
     * 5, whatever the state.
     */
    public static final DeferredBlock<DropExperienceBlock> ENERGY_ORE =
        BLOCKS.register("energy_shard_ore", () -> new DropExperienceBlock(
            UniformInt.of(2, 5),
            BlockBehaviour.Properties.of().mapColor(MapColor.STONE)
                .strength(3f, 3f).requiresCorrectToolForDrops()
                .lightLevel(s -> 5)));

    /**
     * Same experience drop and light as the stone ore, but hardness is 4.5 instead of 3, so it
     * takes longer to mine, and it uses deepslate sounds.
     */
    public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_ENERGY_ORE =
        BLOCKS.register("deepslate_energy_shard_ore", () -> new DropExperienceBlock(
            UniformInt.of(2, 5),
            BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE)
                .strength(4.5f, 3f).requiresCorrectToolForDrops()
                .sound(SoundType.DEEPSLATE).lightLevel(s -> 5)));

    // ── Block Entities ──────────────────────────────────────────
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChargingStationBlockEntity>> CHARGING_STATION_BE =
        BLOCK_ENTITIES.register("charging_station", () ->
            BlockEntityType.Builder.of(ChargingStationBlockEntity::new, CHARGING_STATION.get()).build(null));

    // ── Items ───────────────────────────────────────────────────
    public static final List<DeferredItem<? extends Item>> TAB_ITEMS = new ArrayList<>();

    // Block items
    public static final DeferredItem<Item> WORKBENCH_ITEM = item("android_workbench",
        () -> new WorkbenchBlockItem(WORKBENCH.get(), new Item.Properties()));
    /**
     * Each block item shares its block's registry name and calls .get() on the block holder inside
     * its supplier, so it relies on blocks being registered before items. Unlike the workbench
     * item, these use the plain BlockItem.
     */
    public static final DeferredItem<Item> CHARGING_STATION_ITEM = item("charging_station",
        () -> new BlockItem(CHARGING_STATION.get(), new Item.Properties()));
    public static final DeferredItem<Item> ENERGY_ORE_ITEM = item("energy_shard_ore",
        () -> new BlockItem(ENERGY_ORE.get(), new Item.Properties()));
    public static final DeferredItem<Item> DEEPSLATE_ENERGY_ORE_ITEM = item("deepslate_energy_shard_ore",
        () -> new BlockItem(DEEPSLATE_ENERGY_ORE.get(), new Item.Properties()));

    // Components & parts
    public static final DeferredItem<Item> ENERGY_SHARD = simple("energy_shard");
    /**
     * Uncommon rarity changes the name colour. The name string passed second is the same value
     * that simple() passes for plain parts.
     */
    public static final DeferredItem<Item> ENERGY_CRYSTAL = item("energy_crystal",
        () -> new TooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "energy_crystal"));
    /**
     * Limited to one per stack. The creative tab also builds a charge-0 copy of this item through
     * setCharge.
     */
    public static final DeferredItem<Item> BATTERY = item("energy_battery",
        () -> new BatteryItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> SERVO_MOTOR = simple("servo_motor");
    public static final DeferredItem<Item> OPTICAL_SENSOR = simple("optical_sensor");
    public static final DeferredItem<Item> VOICE_MODULE = simple("voice_module");
    public static final DeferredItem<Item> BLANK_CIRCUIT_BOARD = simple("blank_circuit_board");
    public static final DeferredItem<Item> BLANK_CHIP = simple("blank_chip");
    /**
     * Built as a bare Item rather than through simple(), so it skips TooltipItem and only gains
     * uncommon rarity.
     */
    public static final DeferredItem<Item> ANDROID_CORE =
        item("android_core", () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<Item> SYNTHETIC_SKIN = simple("synthetic_skin");
    public static final DeferredItem<Item> BRASS_PLATING = simple("brass_plating");
    public static final DeferredItem<Item> MIKU_HAIR_MODULE = simple("miku_hair_module");
    public static final DeferredItem<Item> TETO_HAIR_MODULE = simple("teto_hair_module");

    // Body parts
    public static final DeferredItem<Item> ANDROID_HEAD = simple("android_head");
    public static final DeferredItem<Item> PROTOTYPE_S0_HEAD = simple("prototype_s0_head");
    public static final DeferredItem<Item> MIKU_HEAD = simple("miku_head");
    public static final DeferredItem<Item> TETO_HEAD = simple("teto_head");
    public static final DeferredItem<Item> ANDROID_TORSO = simple("android_torso");
    public static final DeferredItem<Item> ANDROID_ARM = simple("android_arm");
    public static final DeferredItem<Item> ANDROID_LEG = simple("android_leg");

    // Chips
    public static final DeferredItem<Item> CHIP_CAT = item("personality_chip_cat",
        () -> new PersonalityChipItem(Personality.CAT));
    /**
     * Each chip is bound to one Personality constant at construction. No Item.Properties are
     * passed here, so the item class builds its own.
     */
    public static final DeferredItem<Item> CHIP_EVA = item("personality_chip_eva",
        () -> new PersonalityChipItem(Personality.EVA));
    public static final DeferredItem<Item> CHIP_MIKU = item("personality_chip_miku",
        () -> new PersonalityChipItem(Personality.MIKU));
    public static final DeferredItem<Item> CHIP_TETO = item("personality_chip_teto",
        () -> new PersonalityChipItem(Personality.TETO));

    // Expansion boards
    public static final DeferredItem<Item> BOARD_DEFENDER = item("expansion_board_defender",
        () -> new ExpansionBoardItem(BoardType.DEFENDER));
    /**
     * Boards, like chips, are built from their BoardType alone.
     */
    public static final DeferredItem<Item> BOARD_FARMER = item("expansion_board_farmer",
        () -> new ExpansionBoardItem(BoardType.FARMER));
    public static final DeferredItem<Item> BOARD_MINER = item("expansion_board_miner",
        () -> new ExpansionBoardItem(BoardType.MINER));
    public static final DeferredItem<Item> BOARD_LUMBERJACK = item("expansion_board_lumberjack",
        () -> new ExpansionBoardItem(BoardType.LUMBERJACK));
    public static final DeferredItem<Item> BOARD_SORTER = item("expansion_board_sorter",
        () -> new ExpansionBoardItem(BoardType.SORTER));

    // Extra chips
    public static final DeferredItem<Item> INV_CHIP_1 = item("inventory_chip_1",
        () -> new InventoryChipItem(1));
    /**
     * Levels 1, 2 and 3 are separate registry entries, each with its level passed to the
     * constructor. No other level is registered, for either inventory or resistance chips.
     */
    public static final DeferredItem<Item> INV_CHIP_2 = item("inventory_chip_2",
        () -> new InventoryChipItem(2));
    public static final DeferredItem<Item> INV_CHIP_3 = item("inventory_chip_3",
        () -> new InventoryChipItem(3));
    public static final DeferredItem<Item> RESIST_CHIP_1 = item("resistance_chip_1",
        () -> new ResistanceChipItem(1));
    public static final DeferredItem<Item> RESIST_CHIP_2 = item("resistance_chip_2",
        () -> new ResistanceChipItem(2));
    public static final DeferredItem<Item> RESIST_CHIP_3 = item("resistance_chip_3",
        () -> new ResistanceChipItem(3));

    // Control tablet
    public static final DeferredItem<Item> CONTROL_TABLET =
        item("control_tablet", ControlTabletItem::new);

    // ── Entities ────────────────────────────────────────────────
    public static final DeferredHolder<EntityType<?>, EntityType<AndroidEntity>> PROTOTYPE_S0 =
        android("prototype_s0", AndroidVariant.PROTOTYPE_S0);
    /**
     * Each variant is its own EntityType built by android(). They share the AndroidEntity class
     * and differ only in the variant captured by the factory.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AndroidEntity>> MIKU =
        android("hatsune_miku", AndroidVariant.MIKU);
    public static final DeferredHolder<EntityType<?>, EntityType<AndroidEntity>> TETO =
        android("kasane_teto", AndroidVariant.TETO);

    // ── Android items ───────────────────────────────────────────
    public static final DeferredItem<Item> PROTOTYPE_S0_ITEM =
        item("prototype_s0", () -> new AndroidItem(AndroidVariant.PROTOTYPE_S0));
    /**
     * These are the last item() calls, so they come at the end of the creative tab after the
     * control tablet. The supplier needs only the variant, not the entity holder.
     */
    public static final DeferredItem<Item> MIKU_ITEM =
        item("hatsune_miku", () -> new AndroidItem(AndroidVariant.MIKU));
    public static final DeferredItem<Item> TETO_ITEM =
        item("kasane_teto", () -> new AndroidItem(AndroidVariant.TETO));

    // ── Recipe / Menu registrations ─────────────────────────────
    public static final DeferredHolder<RecipeType<?>, RecipeType<WorkbenchRecipe>> WORKBENCH_RECIPE =
        RECIPE_TYPES.register("workbench", () -> RecipeType.simple(CreateAndroids.id("workbench")));
    /**
     * The recipe type's id from CreateAndroids.id matches its registry name,
     * createandroids:workbench, and the serializer uses the same name in its own registry.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<WorkbenchRecipe>> WORKBENCH_SERIALIZER =
        RECIPE_SERIALIZERS.register("workbench", WorkbenchRecipe.Serializer::new);

    /**
     * IMenuTypeExtension.create takes a factory that also receives a buffer. The client-side menu
     * is then built from extra data that the server writes when it opens the menu. All three menus
     * use this form.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WorkbenchMenu>> WORKBENCH_MENU =
        MENUS.register("android_workbench", () -> IMenuTypeExtension.create(WorkbenchMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<ChargingStationMenu>> CHARGING_MENU =
        MENUS.register("charging_station", () -> IMenuTypeExtension.create(ChargingStationMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<AndroidMenu>> ANDROID_MENU =
        MENUS.register("android", () -> IMenuTypeExtension.create(AndroidMenu::new));

    // ── Sounds ──────────────────────────────────────────────────
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_BEEP = sound("android.beep");
    /**
     * Each sound's registry name and event id share a dotted path, so android.hurt becomes
     * createandroids:android.hurt.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_HURT = sound("android.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_DEATH = sound("android.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_STEAM = sound("android.steam");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_EVA_AMBIENT = sound("android.eva.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_EVA_HURT = sound("android.eva.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_MIKU_AMBIENT = sound("android.miku.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_MIKU_SING = sound("android.miku.sing");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_MIKU_DANCE = sound("android.miku.dance");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_TETO_AMBIENT = sound("android.teto.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_TETO_SING = sound("android.teto.sing");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_TETO_DANCE = sound("android.teto.dance");
    public static final DeferredHolder<SoundEvent, SoundEvent> SND_CHARGE = sound("charging_station.charge");

    // ── Creative Mode Tab ───────────────────────────────────────
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
        TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.createandroids"))
            .icon(() -> new ItemStack(PROTOTYPE_S0_ITEM.get()))
            .displayItems((params, out) -> {
                // TAB_ITEMS is in the order of the item() calls, so moving a field moves its item
                // in the tab.
                for (var i : TAB_ITEMS) {
                    // An empty battery is listed before the default one
                    if (i == BATTERY) {
                        // i == BATTERY matches exactly one entry, because item() stored this same
                        // holder object in the list.
                        ItemStack s = new ItemStack(BATTERY.get());
                        // Forces the charge to 0 on a fresh stack, giving an empty battery next to
                        // the default one.
                        BatteryItem.setCharge(s, 0);
                        out.accept(s);
                    }
                    // Adds the default stack for every entry, including the battery. The battery
                    // therefore appears twice, first with charge 0 and then as its default.
                    out.accept(i.get());
                }
            }).build());

    // ── Helpers ─────────────────────────────────────────────────
    private static DeferredItem<Item> simple(String name) {
        // The registry name is also passed to TooltipItem, so one string drives both.
        return item(name, () -> new TooltipItem(new Item.Properties(), name));
    }

    /**
     * TAB_ITEMS is declared above the first item() field. Static initializers run in textual
     * order, so a declaration placed below would still be null when this runs.
     */
    private static DeferredItem<Item> item(String name, Supplier<Item> sup) {
        var it = ITEMS.register(name, sup);
        // Only items made through this helper or simple() reach the creative tab.
        TAB_ITEMS.add(it);
        return it;
    }

    private static DeferredHolder<EntityType<?>, EntityType<AndroidEntity>>
    android(String name, AndroidVariant v) {
        // Each call builds a separate type, and the lambda captures v, so every android created
        // through that type gets that variant. The hitbox is 0.6 wide and 1.95 tall with eyes at
        // 1.7, and clientTrackingRange is 10 chunks.
        return ENTITIES.register(name, () -> EntityType.Builder
            .<AndroidEntity>of((t, l) -> new AndroidEntity(t, l, v), MobCategory.MISC)
            .sized(0.6f, 1.95f).eyeHeight(1.7f).clientTrackingRange(10)
            .build(CreateAndroids.MODID + ":" + name));
    }

    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) {
        // A variable-range event has no fixed range; its reach scales with the volume it is played
        // at.
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(CreateAndroids.id(name)));
    }

    // ── Entity attributes (called from mod bus) ─────────────────
    public static void registerAttributes(EntityAttributeCreationEvent e) {
        // Each android type needs its own entry, because a living entity type with no attributes
        // registered here has nothing to build them from. All three get the same set, built fresh
        // for each call.
        e.put(PROTOTYPE_S0.get(), AndroidEntity.createAttributes().build());
        e.put(MIKU.get(), AndroidEntity.createAttributes().build());
        e.put(TETO.get(), AndroidEntity.createAttributes().build());
    }

    // ── Register all ────────────────────────────────────────────
    public static void register(IEventBus bus) {
        // Each of the ten registers must be attached here. Entries on a register that is left out
        // are never created, and .get() on their holders fails.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        ENTITIES.register(bus);
        MENUS.register(bus);
        RECIPE_TYPES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
        COMPONENTS.register(bus);
        SOUNDS.register(bus);
        TABS.register(bus);
    }
}
