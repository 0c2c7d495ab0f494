// Stand-in for Minecraft's Items: the vanilla items the mod, its recipes, block drops and tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public class Items {
    public static final Item AIR = reg("air", new Item(new Item.Properties())),
        OAK_LOG = block(Blocks.OAK_LOG), OAK_SAPLING = block(Blocks.OAK_SAPLING), COAL_ORE = block(Blocks.COAL_ORE), CHEST = block(Blocks.CHEST),
        WHEAT_SEEDS = reg("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties())),
        SWEET_BERRIES = reg("sweet_berries", new BlockItem(Blocks.SWEET_BERRY_BUSH, new Item.Properties())),
        WHEAT = item("wheat"), COAL = item("coal"), DIAMOND = item("diamond"), IRON_INGOT = item("iron_ingot"),
        COPPER_INGOT = item("copper_ingot"), CRAFTING_TABLE = item("crafting_table"),
        IRON_SWORD = reg("iron_sword", new Item(new Item.Properties().durability(250))),
        DIAMOND_PICKAXE = reg("diamond_pickaxe", new DiggerItem(BlockTags.MINEABLE_WITH_PICKAXE, new Item.Properties())),
        DIAMOND_AXE = reg("diamond_axe", new DiggerItem(BlockTags.MINEABLE_WITH_AXE, new Item.Properties())),
        DIAMOND_HOE = reg("diamond_hoe", new DiggerItem(BlockTags.MINEABLE_WITH_HOE, new Item.Properties()));

    static {
        for (Block b : new Block[] {Blocks.STONE, Blocks.COBBLESTONE, Blocks.DIRT, Blocks.SAND, Blocks.SOUL_SAND, Blocks.SPRUCE_LOG, Blocks.BIRCH_LOG,
            Blocks.SPRUCE_SAPLING, Blocks.BIRCH_SAPLING, Blocks.IRON_ORE, Blocks.DIAMOND_ORE, Blocks.BARREL, Blocks.NETHER_WART, Blocks.SUGAR_CANE, Blocks.PUMPKIN}) block(b);
        reg("carrot", new BlockItem(Blocks.CARROTS, new Item.Properties()));
        reg("potato", new BlockItem(Blocks.POTATOES, new Item.Properties()));
        for (String n : "melon_slice melon_seeds pumpkin_seeds raw_iron gold_ingot redstone quartz string leather red_dye cyan_dye white_wool glass_pane".split(" ")) item(n);
        for (String n : new String[] {"oak_log", "spruce_log", "birch_log"}) BuiltInRegistries.ITEM.bindTag(ItemTags.LOGS, BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(n)));
        for (String n : new String[] {"oak_sapling", "spruce_sapling", "birch_sapling"}) BuiltInRegistries.ITEM.bindTag(ItemTags.SAPLINGS, BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(n)));
    }

    private static Item reg(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
    private static Item item(String name) { return reg(name, new Item(new Item.Properties())); }
    private static Item block(Block block) { return reg(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties())); }
}
