// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public class Items {
    /**
     * IRON_SWORD is a plain item with durability here, while Minecraft's is a sword with attack
     * attributes.
     */
    public static final Item AIR = item("air"), OAK_LOG = block(Blocks.OAK_LOG), OAK_SAPLING = block(Blocks.OAK_SAPLING), COAL_ORE = block(Blocks.COAL_ORE),
        WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT), SWEET_BERRIES = block("sweet_berries", Blocks.SWEET_BERRY_BUSH),
        WHEAT = item("wheat"), COAL = item("coal"), DIAMOND = item("diamond"),
        IRON_SWORD = reg("iron_sword", new Item(new Item.Properties().durability(250))),
        DIAMOND_PICKAXE = tool("diamond_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE), DIAMOND_AXE = tool("diamond_axe", BlockTags.MINEABLE_WITH_AXE),
        DIAMOND_HOE = tool("diamond_hoe", BlockTags.MINEABLE_WITH_HOE);

    static {
        for (Block b : new Block[] {Blocks.CHEST, Blocks.STONE, Blocks.COBBLESTONE, Blocks.DIRT, Blocks.SPRUCE_LOG, Blocks.BIRCH_LOG,
            Blocks.SPRUCE_SAPLING, Blocks.BIRCH_SAPLING, Blocks.IRON_ORE, Blocks.NETHER_WART, Blocks.SUGAR_CANE, Blocks.PUMPKIN}) block(b);
        block("carrot", Blocks.CARROTS);
        // These are all plain items here, even crafting_table and the seeds, which Minecraft
        // registers as placeable block items.
        for (String n : "iron_ingot copper_ingot crafting_table melon_slice melon_seeds pumpkin_seeds raw_iron gold_ingot redstone quartz string leather red_dye cyan_dye white_wool glass_pane".split(" ")) item(n);
        for (Block b : new Block[] {Blocks.OAK_SAPLING, Blocks.SPRUCE_SAPLING, Blocks.BIRCH_SAPLING}) BuiltInRegistries.ITEM.bindTag(ItemTags.SAPLINGS, b.asItem());
    }

    private static Item reg(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
    private static Item item(String name) { return reg(name, new Item(new Item.Properties())); }
    private static Item block(String name, Block block) { return reg(name, new BlockItem(block, new Item.Properties())); }
    private static Item block(Block block) { return block(BuiltInRegistries.BLOCK.getKey(block).getPath(), block); }
    private static Item tool(String name, TagKey<Block> blocks) { return reg(name, new DiggerItem(blocks, new Item.Properties())); }
}
