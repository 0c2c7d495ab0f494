// Stand-in for Minecraft's BlockPlaceContext: the clicked block if replaceable, else the one beside it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.player, ctx.hand, ctx.hitResult);
        replaceClicked = getLevel().getBlockState(super.getClickedPos()).canBeReplaced();
    }
    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }
    public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
}
