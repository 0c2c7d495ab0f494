/*
 * Places an android in the world when the item is used on a block. useOn picks the block space to
 * spawn in, refuses if the variant's spawn box would collide, and then, on the server only, builds
 * the entity. It either restores a saved android from the item's "Android" custom-data tag or runs
 * normal spawn setup. It then applies the item's custom name, facing and owner, adds the entity to
 * the world and consumes the item unless the player is in creative mode. The tooltip adds an extra
 * line when a saved android is present.
 */
package com.velsavan.createandroids.item;

import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.AndroidVariant;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The deployable android item. Right-clicking a surface spawns the
 *  matching {@link AndroidEntity}. */
public class AndroidItem extends Item {

    public final AndroidVariant variant;

    public AndroidItem(AndroidVariant variant) {
        // The item never stacks; PROTOTYPE_S0 is shown as rare and every other variant as epic.
        super(new Properties().stacksTo(1)
                .rarity(variant == AndroidVariant.PROTOTYPE_S0 ? Rarity.RARE : Rarity.EPIC));
        this.variant = variant;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // A solid block that was clicked means the android spawns in the neighbouring space on the
        // clicked face; a block with no collision shape, such as tall grass, is spawned into
        // directly.
        if (!state.getCollisionShape(level, pos).isEmpty()) {
            pos = pos.relative(ctx.getClickedFace());
        }
        // The variant's spawn box is centred on the block horizontally and rests on its floor, so
        // any overlapping block or entity collision makes placement fail.
        if (!level.noCollision(variant.type().getSpawnAABB(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5))) {
            return InteractionResult.FAIL;
        }
        // The client only reports success, so the hand swing plays; the entity is created,
        // positioned and added on the server alone.
        if (level instanceof ServerLevel server) {
            ItemStack stack = ctx.getItemInHand();
            AndroidEntity android = variant.type().create(server);
            if (android == null) return InteractionResult.FAIL;
            // Restore the android stored in the item if there is one,
            // otherwise spawn a fresh one. The item's custom name is applied
            // afterwards, so it wins over the stored one.
            CustomData stored =
                    stack.get(DataComponents.CUSTOM_DATA);
            if (stored != null && stored.contains("Android")) {
                CompoundTag tag = stored.copyTag().getCompound("Android");
                android.readAdditionalSaveData(tag);
                // Health is set on its own and raised to at least 1, so a tag with a missing or
                // zero "Health" (getFloat gives 0) still spawns a living android.
                android.setHealth(Math.max(1f, tag.getFloat("Health")));
            } else {
                android.finalizeSpawn(server, server.getCurrentDifficultyAt(pos),
                        MobSpawnType.SPAWN_EGG, null);
            }
            if (stack.has(DataComponents.CUSTOM_NAME)) {
                android.setCustomName(stack.getHoverName());
            }
            // Adding 180 degrees turns the android to face the player who placed it; with no
            // player it faces yaw 0.
            float yaw = ctx.getPlayer() != null ? ctx.getPlayer().getYRot() + 180F : 0F;
            android.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yaw, 0);
            android.setYHeadRot(yaw);
            android.setYBodyRot(yaw);
            if (ctx.getPlayer() != null) android.setOwner(ctx.getPlayer());
            android.onDeployed();
            server.addFreshEntity(android);
            level.playSound(null, pos, SoundEvents.IRON_GOLEM_REPAIR, SoundSource.NEUTRAL, 1f, 1.4f);
            // The stack shrinks for survival players and for placements with no player at all;
            // creative (instabuild) players keep the item.
            if (ctx.getPlayer() == null || !ctx.getPlayer().getAbilities().instabuild) {
                stack.shrink(1);
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.createandroids.android." + variant.id)
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.createandroids.android.place")
                .withStyle(ChatFormatting.DARK_GRAY));
        CustomData stored =
                stack.get(DataComponents.CUSTOM_DATA);
        if (stored != null && stored.contains("Android")) {
            tooltip.add(Component.translatable("tooltip.createandroids.android.stored")
                    .withStyle(ChatFormatting.GOLD));
        }
    }
}
