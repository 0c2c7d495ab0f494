/*
 * Maps a chip tier to a damage-reduction fraction through a lookup table, both for a chip instance
 * and for any stack, where a stack that is not a resistance chip gives 0.
 */
package com.velsavan.createandroids.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/** Flat damage reduction: 20 / 40 / 60 percent. */
public class ResistanceChipItem extends Item {
    /**
     * Indexed directly by tier, so index 0 is a zero entry and only tiers 0 to 3 have values; tier
     * 2 gives 0.4.
     */
    private static final float[] REDUCTION = {0F, 0.2F, 0.4F, 0.6F};

    public final int tier;

    public ResistanceChipItem(int tier) {
        super(new Properties().stacksTo(16)
                .rarity(tier == 3 ? Rarity.EPIC : tier == 2 ? Rarity.RARE : Rarity.UNCOMMON));
        this.tier = tier;
    }

    public static float reductionOf(ItemStack stack) {
        return stack.getItem() instanceof ResistanceChipItem chip ? REDUCTION[chip.tier] : 0F;
    }

    public float reduction() {
        return REDUCTION[tier];
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // Shown as a whole percent: 0.4 * 100 rounds to 40.
        tooltip.add(Component.translatable("tooltip.createandroids.resistance_chip", Math.round(reduction() * 100))
                .withStyle(ChatFormatting.GRAY));
    }
}
