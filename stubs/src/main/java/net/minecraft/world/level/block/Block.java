// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_ALL = 3;
	private static final List<BlockState> STATE_IDS = new ArrayList<>();
	private static final java.util.regex.Pattern LOOT_ITEM = java.util.regex.Pattern.compile("\"name\"\\s*:\\s*\"([^\"]+)\"");
	private final Holder.Reference<Block> builtInRegistryHolder = BuiltInRegistries.BLOCK.createIntrusiveHolder(this);
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;
	String dropItem;
	int dropMax = 1;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(b);
		stateDefinition = b.create(BlockState::new);
		defaultBlockState = stateDefinition.any();
	}

	@Override protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
	public final BlockState defaultBlockState() { return defaultBlockState; }
	public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	public Holder.Reference<Block> builtInRegistryHolder() { return builtInRegistryHolder; }
	@Override public Item asItem() { return Item.byBlock(this); }
	public String getDescriptionId() { return BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block"); }
	public ItemStack getCloneItemStack(Level level, BlockPos pos, BlockState state) { return new ItemStack(this); }
	/**
	 * Ids are handed out in the order they are first requested, unlike Minecraft's fixed bootstrap
	 * ids, so they can differ between runs.
	 */
	public static int getId(BlockState state) {
		if (!STATE_IDS.contains(state)) STATE_IDS.add(state);
		return STATE_IDS.indexOf(state);
	}

	/**
	 * Ignores loot conditions, counts and the tool: every "name" entry in the loot file gives one
	 * item, unlike Minecraft's loot-table evaluation.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		try (InputStream in = Block.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json")) {
			// Without a loot file it falls back to plainDrops, whereas Minecraft drops nothing for
			// a missing table.
			if (in == null) return state.getBlock().plainDrops(state, level.random).stream().filter(s -> !s.isEmpty()).toList();
			return LOOT_ITEM.matcher(new String(in.readAllBytes())).results().map(m -> new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(m.group(1))))).toList();
		} catch (IOException ex) { throw new UncheckedIOException(ex); }
	}

	protected List<ItemStack> plainDrops(BlockState state, RandomSource random) { return List.of(drop(1 + random.nextInt(dropMax))); }
	protected ItemStack drop(int count) { return dropItem == null ? new ItemStack(this, count) : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(dropItem)), count); }
}
