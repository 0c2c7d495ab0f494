/*
 * Gives an item one extra grey hover-text line, the translation of the key tooltip.createandroids.
 * followed by the name passed to the constructor.
 */
package com.velsavan.createandroids.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** An item whose tooltip is the grey line tooltip.createandroids.<name>. */
public class TooltipItem extends Item {
    private final String name;

    public TooltipItem(Properties props, String name) {
        super(props);
        this.name = name;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The key is rebuilt on every tooltip build, so a name of "x" yields
        // tooltip.createandroids.x, and the line is appended after any lines already in the list.
        tooltip.add(Component.translatable("tooltip.createandroids." + name).withStyle(ChatFormatting.GRAY));
    }
}
