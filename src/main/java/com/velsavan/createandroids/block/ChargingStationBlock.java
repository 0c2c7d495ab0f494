/*
 * A horizontally facing block with a LIT flag, backed by a ChargingStationBlockEntity that holds
 * the bays' inventory. Placing it points FACING back at the placer. The server attaches a ticker
 * that runs the block entity's serverTick, and using the block opens that block entity as a menu.
 * Breaking or replacing it with a different block spills the inventory, while a change of state
 * alone leaves it in place.
 */
package com.velsavan.createandroids.block;

import com.mojang.serialization.MapCodec;
import com.velsavan.createandroids.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/** Station block: faces the player who places it, LIT while charging, holds a ChargingStationBlockEntity. */
public class ChargingStationBlock extends BaseEntityBlock {
    /**
     * simpleCodec needs only Properties, because all per-position data lives in the block state
     * and the block entity.
     */
    public static final MapCodec<ChargingStationBlock> CODEC = simpleCodec(ChargingStationBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public ChargingStationBlock(Properties props) {
        super(props);
        // The block's constructor has already built stateDefinition through
        // createBlockStateDefinition, so both properties exist here. The default is north-facing
        // and unlit.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LIT, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // setValue on a property missing from this builder throws, so every property the class
        // uses must be added here.
        builder.add(FACING, LIT);
    }

    /**
     * getHorizontalDirection is the way the placer looks, and its opposite faces them. For
     * example, a player looking south places a block with FACING north.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front turns towards the player.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    /**
     * BaseEntityBlock renders as INVISIBLE by default, so MODEL is needed for the block model to
     * be drawn.
     */
    @Override
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A fresh block entity is made for each placed station. Its inventory is the one onRemove
        // later spills.
        return new ChargingStationBlockEntity(pos, state);
    }

    /**
     * createTickerHelper gives null unless the type is the registered CHARGING_STATION_BE. That
     * way the ticker only ever runs on this block's own entity type.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Charging runs on the server only; clients learn the result through block updates.
        return level.isClientSide ? null
                : createTickerHelper(type, ModRegistry.CHARGING_STATION_BE.get(), ChargingStationBlockEntity::serverTick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Nothing opens on the client or when the expected block entity is missing. The block
        // entity itself serves as the MenuProvider.
        if (player instanceof ServerPlayer sp && level.getBlockEntity(pos) instanceof ChargingStationBlockEntity be) {
            // The client menu reads the position back from this buffer.
            sp.openMenu(be, buf -> buf.writeBlockPos(pos));
        }
        // The client swings the arm with SUCCESS, and the server answers CONSUME.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A LIT change keeps the same block and must not spill the bays.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ChargingStationBlockEntity be) {
            // The inventory is dropped before super.onRemove, because super removes the block
            // entity once the block changes, and its items could no longer be reached after that.
            Containers.dropContents(level, pos, be.inventory);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
