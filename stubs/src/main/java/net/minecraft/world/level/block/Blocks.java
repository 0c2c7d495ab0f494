// Stand-in for Minecraft's Blocks: the vanilla blocks used, registered and tagged.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
	public static final Block AIR = reg("air", new Block(p(0).air())), STONE = reg("stone", drops(new Block(p(1.5F).requiresCorrectToolForDrops()), "cobblestone", 1)),
			COBBLESTONE = reg("cobblestone", new Block(p(2).requiresCorrectToolForDrops())), DIRT = reg("dirt", new Block(p(0.5F))),
			SAND = reg("sand", new Block(p(0.5F))), FARMLAND = reg("farmland", new FarmBlock(p(0.6F))),
			SOUL_SAND = reg("soul_sand", new Block(p(0.5F))), WATER = reg("water", new LiquidBlock(Fluids.WATER, p(100).noCollission())),
			LAVA = reg("lava", new LiquidBlock(Fluids.LAVA, p(100).noCollission())),
			OAK_LOG = reg("oak_log", new Block(p(2))), SPRUCE_LOG = reg("spruce_log", new Block(p(2))), BIRCH_LOG = reg("birch_log", new Block(p(2))),
			OAK_LEAVES = reg("oak_leaves", new LeavesBlock(p(0.2F))),
			BIRCH_LEAVES = reg("birch_leaves", new LeavesBlock(p(0.2F))),
			OAK_SAPLING = reg("oak_sapling", new BushBlock(plant()) {}), SPRUCE_SAPLING = reg("spruce_sapling", new BushBlock(plant()) {}),
			BIRCH_SAPLING = reg("birch_sapling", new BushBlock(plant()) {}),
			COAL_ORE = reg("coal_ore", drops(new Block(p(3).requiresCorrectToolForDrops()), "coal", 1)),
			IRON_ORE = reg("iron_ore", drops(new Block(p(3).requiresCorrectToolForDrops()), "raw_iron", 1)),
			DIAMOND_ORE = reg("diamond_ore", drops(new Block(p(3).requiresCorrectToolForDrops()), "diamond", 1)),
			CHEST = reg("chest", container(ChestBlockEntity::new)), BARREL = reg("barrel", container(BarrelBlockEntity::new)),
			WHEAT = reg("wheat", drops(new CropBlock(plant()), "wheat", 1)), CARROTS = reg("carrots", new CropBlock(plant())),
			POTATOES = reg("potatoes", new CropBlock(plant())), NETHER_WART = reg("nether_wart", new NetherWartBlock(plant())),
			SWEET_BERRY_BUSH = reg("sweet_berry_bush", new SweetBerryBushBlock(plant())), SUGAR_CANE = reg("sugar_cane", new Block(plant())),
			MELON = reg("melon", drops(new Block(p(1)), "melon_slice", 3)), PUMPKIN = reg("pumpkin", new Block(p(1))),
			ATTACHED_MELON_STEM = reg("attached_melon_stem", drops(new AttachedStemBlock(plant()), "melon_seeds", 1)),
			ATTACHED_PUMPKIN_STEM = reg("attached_pumpkin_stem", drops(new AttachedStemBlock(plant()), "pumpkin_seeds", 1));

	static {
		tag(BlockTags.LOGS, OAK_LOG, SPRUCE_LOG, BIRCH_LOG);
		tag(BlockTags.LEAVES, OAK_LEAVES, BIRCH_LEAVES);
		tag(BlockTags.SAPLINGS, OAK_SAPLING, SPRUCE_SAPLING, BIRCH_SAPLING);
		tag(BlockTags.DIRT, DIRT);
		tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, COBBLESTONE, COAL_ORE, IRON_ORE, DIAMOND_ORE);
		tag(BlockTags.MINEABLE_WITH_AXE, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, CHEST, BARREL, MELON, PUMPKIN);
		tag(c("ores"), COAL_ORE, IRON_ORE, DIAMOND_ORE);
		tag(c("ores/coal"), COAL_ORE);
	}

	private static Block reg(String name, Block b) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), b); }
	private static Properties p(float strength) { return Properties.of().strength(strength, strength); }
	private static Properties plant() { return p(0).noCollission(); }
	private static Block drops(Block b, String item, int max) { b.dropItem = item; b.dropMax = max; return b; }
	private static Block container(BlockEntityType.BlockEntitySupplier<?> factory) {
		return new BaseEntityBlock(p(2.5F)) { @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return factory.create(pos, state); } };
	}
	private static TagKey<Block> c(String path) { return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", path)); }
	private static void tag(TagKey<Block> tag, Block... blocks) { for (Block b : blocks) BuiltInRegistries.BLOCK.bindTag(tag, b); }
}
