// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    public Block getBlock() { return block; }
    @Override public String getDescriptionId() { return block.getDescriptionId(); }
    @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    public InteractionResult place(BlockPlaceContext ctx) {
        BlockPos pos = ctx.getClickedPos();
        BlockState state = ctx.canPlace() ? block.getStateForPlacement(ctx) : null;
        // Minecraft sets the block with UPDATE_ALL_IMMEDIATE and then plays the placement sound;
        // here UPDATE_ALL is used and no sound plays.
        if (state == null || !state.canSurvive(ctx.getLevel(), pos) || !ctx.getLevel().setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        block.setPlacedBy(ctx.getLevel(), pos, state, player, ctx.getItemInHand());
        if (player == null || !player.getAbilities().instabuild) ctx.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide);
    }
}
