/*
 * A block with no block entity. When a player on the server uses it with an empty hand, it opens a
 * WorkbenchMenu bound to this level and position, and also writes that position into the open-menu
 * buffer for the client.
 */
package com.velsavan.createandroids.block;

import com.mojang.serialization.MapCodec;
import com.velsavan.createandroids.menu.WorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The android workbench: opens its 3x3 crafting menu for the workbench recipes. */
public class AndroidWorkbenchBlock extends Block {
    /**
     * simpleCodec rebuilds the block from its Properties alone, because it has no other fields.
     * codec() hands back this instance.
     */
    public static final MapCodec<AndroidWorkbenchBlock> CODEC = simpleCodec(AndroidWorkbenchBlock::new);
    private static final Component TITLE = Component.translatable("container.createandroids.android_workbench");

    public AndroidWorkbenchBlock(Properties props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends Block> codec() { return CODEC; }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (player instanceof ServerPlayer sp) {
            // The ContainerLevelAccess ties the menu to this block's level and position. The same
            // position also goes into the buffer, so the client-side menu can be built from it.
            sp.openMenu(new SimpleMenuProvider((id, inv, p) ->
                    new WorkbenchMenu(id, inv, ContainerLevelAccess.create(level, pos)), TITLE),
                    buf -> buf.writeBlockPos(pos));
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so neither side goes
        // on to other use handling.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
