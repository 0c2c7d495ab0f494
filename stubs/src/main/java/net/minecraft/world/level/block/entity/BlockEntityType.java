// Stand-in for Minecraft's BlockEntityType: a kind of block entity (its blocks make the instances); the vanilla containers.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import java.util.Set;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<ChestBlockEntity> CHEST = reg("chest");
	public static final BlockEntityType<BarrelBlockEntity> BARREL = reg("barrel");
	public static final BlockEntityType<ShulkerBoxBlockEntity> SHULKER_BOX = reg("shulker_box");

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Type<?> dataType) {}

	private static <T extends BlockEntity> BlockEntityType<T> reg(String name) {
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new BlockEntityType<>(null, Set.of(), null));
	}

	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntityType<T> type;

		private Builder(BlockEntityType<T> type) { this.type = type; }

		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(new BlockEntityType<>(factory, Set.of(blocks), null)); }
		public BlockEntityType<T> build(Type<?> dataType) { return type; }
	}
}
