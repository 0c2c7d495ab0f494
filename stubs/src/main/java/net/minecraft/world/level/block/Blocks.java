// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.common.*;

public class Blocks {
	/**
	 * The saplings and sugar cane here never grow, unlike Minecraft's.
	 */
	public static final Block AIR = reg("air", new Block(p(0).air())), STONE = reg("stone", rock(1.5F, "cobblestone")), COBBLESTONE = reg("cobblestone", rock(2, null)),
			DIRT = reg("dirt", new Block(p(0.5F))), FARMLAND = reg("farmland", new FarmBlock(p(0.6F))), SOUL_SAND = reg("soul_sand", new Block(p(0.5F))), WATER = reg("water", new LiquidBlock(Fluids.WATER, p(100).noCollission())),
			LAVA = reg("lava", new LiquidBlock(Fluids.LAVA, p(100).noCollission())),
			OAK_LOG = reg("oak_log", new Block(p(2))), SPRUCE_LOG = reg("spruce_log", new Block(p(2))), BIRCH_LOG = reg("birch_log", new Block(p(2))),
			OAK_LEAVES = reg("oak_leaves", new LeavesBlock(p(0.2F))),
			OAK_SAPLING = reg("oak_sapling", new BushBlock(plant()) {}), SPRUCE_SAPLING = reg("spruce_sapling", new BushBlock(plant()) {}),
			BIRCH_SAPLING = reg("birch_sapling", new BushBlock(plant()) {}),
			COAL_ORE = reg("coal_ore", rock(3, "coal")), IRON_ORE = reg("iron_ore", rock(3, "raw_iron")),
			CHEST = reg("chest", new BaseEntityBlock(p(2.5F)) { @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); } }),
			BARREL = reg("barrel", new BaseEntityBlock(p(2.5F)) { @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BarrelBlockEntity(pos, state); } }),
			WHEAT = reg("wheat", drops(new CropBlock(plant()), "wheat", 1)), CARROTS = reg("carrots", new CropBlock(plant())),
			NETHER_WART = reg("nether_wart", new NetherWartBlock(plant())),
			SWEET_BERRY_BUSH = reg("sweet_berry_bush", new SweetBerryBushBlock(plant())), SUGAR_CANE = reg("sugar_cane", new Block(plant())),
			MELON = reg("melon", drops(new Block(p(1)), "melon_slice", 3)), PUMPKIN = reg("pumpkin", new Block(p(1))),
			ATTACHED_MELON_STEM = reg("attached_melon_stem", drops(new AttachedStemBlock(plant()), "melon_seeds", 1));

	static {
		// Each tag holds only the blocks listed here, far fewer than Minecraft's tag files; DIRT,
		// for one, holds dirt alone.
		tag(BlockTags.LOGS, OAK_LOG, SPRUCE_LOG, BIRCH_LOG);
		tag(BlockTags.DIRT, DIRT);
		tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, COBBLESTONE, COAL_ORE, IRON_ORE);
		tag(BlockTags.MINEABLE_WITH_AXE, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, CHEST, BARREL, MELON, PUMPKIN);
		tag(Tags.Blocks.ORES, COAL_ORE, IRON_ORE);
	}

	private static Block reg(String name, Block b) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), b); }
	private static Properties p(float strength) { return Properties.of().strength(strength, strength); }
	private static Properties plant() { return p(0).noCollission(); }
	private static Block drops(Block b, String item, int max) { b.dropItem = item; b.dropMax = max; return b; }
	private static Block rock(float strength, String item) { return drops(new Block(p(strength).requiresCorrectToolForDrops()), item, 1); }
	private static void tag(TagKey<Block> tag, Block... blocks) { for (Block b : blocks) BuiltInRegistries.BLOCK.bindTag(tag, b); }
}
