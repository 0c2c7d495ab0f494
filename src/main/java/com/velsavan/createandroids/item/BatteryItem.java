/*
 * Treats a battery's charge as an integer component kept within 0..MAX_CHARGE and derives the
 * durability bar and tooltip from the same fraction. A stack that has never had its charge set
 * reads as fully charged.
 */
package com.velsavan.createandroids.item;

import com.velsavan.createandroids.ModRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** Removable power cell; its charge is stored in a data component. */
public class BatteryItem extends Item {

    public static final int MAX_CHARGE = 12_000;
    public static final int CRYSTAL_CHARGE = 3_000;

    public BatteryItem(Properties p) { super(p); }

    public static int getCharge(ItemStack stack) {
        if (!(stack.getItem() instanceof BatteryItem)) return 0;
        // Non-battery stacks report 0. A battery with no CHARGE component counts as full (12000),
        // and any stored value is clamped on read as well.
        return Mth.clamp(stack.getOrDefault(ModRegistry.CHARGE.get(), MAX_CHARGE), 0, MAX_CHARGE);
    }

    public static void setCharge(ItemStack stack, int charge) {
        // Writes are clamped too, e.g. setCharge(stack, 15000) stores 12000 and a negative value
        // stores 0.
        stack.set(ModRegistry.CHARGE.get(), Mth.clamp(charge, 0, MAX_CHARGE));
    }

    public static float fraction(ItemStack stack) {
        return getCharge(stack) / (float) MAX_CHARGE;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar is 13 pixels at full charge; 6000/12000 gives 0.5 × 13 = 6.5, which rounds to 7.
        return Math.round(13F * fraction(stack));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        float f = fraction(stack);
        // Hue runs from 0 (red) when empty to 1/3 (green) when full; half charge gives hue 1/6,
        // between the two.
        return Mth.hsvToRgb(f / 3F, 1F, 1F);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The percentage is rounded, and exactly 20% or less shows in red, e.g. 2400/12000 = 20
        // shows red.
        int pct = Math.round(fraction(stack) * 100);
        tooltip.add(Component.translatable("tooltip.createandroids.battery.charge", pct)
                .withStyle(pct > 20 ? ChatFormatting.AQUA : ChatFormatting.RED));
        tooltip.add(Component.translatable("tooltip.createandroids.energy_battery")
                .withStyle(ChatFormatting.GRAY));
    }
}
