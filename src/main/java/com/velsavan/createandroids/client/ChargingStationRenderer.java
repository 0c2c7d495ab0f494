/*
 * Draws each non-empty battery slot as a small fixed-display item at its bay, rotated to match the
 * block's FACING. A bay the station reports as charging is drawn at full brightness instead of the
 * world light.
 */
package com.velsavan.createandroids.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velsavan.createandroids.block.ChargingStationBlock;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Renders the batteries sitting in the station's four bays. */
public class ChargingStationRenderer implements BlockEntityRenderer<ChargingStationBlockEntity> {
    /**
     * Indexed by slot. Each entry is x and y in pixels: slots 0 and 1 sit in the upper row, 2 and
     * 3 in the lower row, and the two x values mirror around the centre at 8.
     */
    private static final float[][] BAYS = {{11.75f, 12f}, {4.25f, 12f}, {11.75f, 5f}, {4.25f, 5f}};
    private final ItemRenderer items;

    public ChargingStationRenderer(BlockEntityRendererProvider.Context ctx) {
        this.items = ctx.getItemRenderer();
    }

    @Override
    public void render(ChargingStationBlockEntity be, float pt, PoseStack pose, MultiBufferSource buf,
                       int light, int overlay) {
        Direction facing = be.getBlockState().getValue(ChargingStationBlock.FACING);
        // NORTH and any other value fall to 0°.
        float modelY = switch (facing) { case SOUTH -> 180f; case EAST -> 90f; case WEST -> 270f; default -> 0f; };
        for (int i = 0; i < ChargingStationBlockEntity.BATTERY_SLOTS; i++) {
            ItemStack s = be.inventory.getItem(i);
            if (s.isEmpty()) continue;
            // Each bay pushes and pops its own pose, so every bay starts from the block origin.
            pose.pushPose();
            // Rotates about the block centre, so the bays turn with the facing without leaving the
            // block.
            pose.translate(0.5, 0, 0.5);
            pose.mulPose(Axis.YP.rotationDegrees(-modelY));
            pose.translate(-0.5, 0, -0.5);
            // Bay positions in model pixels (16 px = 1 block).
            pose.translate(BAYS[i][0] / 16f, BAYS[i][1] / 16f, 0.1375f);
            pose.mulPose(Axis.YP.rotationDegrees(180f)); // turn the battery to face outward
            pose.scale(0.36f, 0.36f, 0.36f);
            int l = be.isCharging(i) ? 0xF000F0 : light; // full brightness while charging
            items.renderStatic(s, ItemDisplayContext.FIXED, l, OverlayTexture.NO_OVERLAY,
                    pose, buf, be.getLevel(), (int) be.getBlockPos().asLong() + i);
            pose.popPose();
        }
    }
}
