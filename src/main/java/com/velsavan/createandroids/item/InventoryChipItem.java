/*
 * Marks storage-chip items by tier, stacking to 16 with rarity rising from common through uncommon
 * to rare at tier 3, and reads back the tier of any stack, where a stack that is not a chip gives
 * 0.
 */
package com.velsavan.createandroids.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/** Each tier adds 9 storage slots. */
public class InventoryChipItem extends Item {
    public static final int SLOTS_PER_TIER = 9;

    public final int tier;

    public InventoryChipItem(int tier) {
        super(new Properties().stacksTo(16)
                .rarity(tier == 3 ? Rarity.RARE : tier == 2 ? Rarity.UNCOMMON : Rarity.COMMON));
        this.tier = tier;
    }

    public static int tierOf(ItemStack stack) {
        return stack.getItem() instanceof InventoryChipItem chip ? chip.tier : 0;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip argument is the total slots the chip adds, so tier 2 passes 2 * 9 = 18.
        tooltip.add(Component.translatable("tooltip.createandroids.inventory_chip", tier * SLOTS_PER_TIER)
                .withStyle(ChatFormatting.GRAY));
    }
}
