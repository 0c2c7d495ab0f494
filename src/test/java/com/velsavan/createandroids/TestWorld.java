package com.velsavan.createandroids;

import com.velsavan.createandroids.entity.AndroidEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** A fresh stand-in world with a stone floor at y = -1 and the player at the origin. */
public final class TestWorld {
    private TestWorld() {}

    public static ServerPlayer fresh() {
        Host.newWorld();
        for (int x = -32; x <= 32; x++)
            for (int z = -32; z <= 32; z++)
                Host.level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
        return Host.serverPlayer;
    }

    /** The player uses the stack on the top face of the floor block under pos, as a right-click does. */
    public static InteractionResult useOn(ItemStack stack, BlockPos pos) {
        ServerPlayer player = Host.serverPlayer;
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos floor = pos.below();
        return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false)));
    }

    /** Deploys an android of the item at pos and returns it. */
    public static AndroidEntity deploy(Item item, BlockPos pos) {
        useOn(new ItemStack(item), pos);
        return Host.level.getEntitiesOfClass(AndroidEntity.class, new net.minecraft.world.phys.AABB(pos).inflate(1), e -> true)
            .get(0);
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) Host.tick();
    }
}
