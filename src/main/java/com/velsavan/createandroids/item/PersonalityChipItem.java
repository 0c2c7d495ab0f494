/*
 * Binds each chip item to one Personality, giving uncommon rarity to craftable personalities and
 * epic to the rest, and reads back the personality of any stack, with NONE for stacks that are not
 * chips. Non-craftable chips get an extra locked line in the tooltip.
 */
package com.velsavan.createandroids.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class PersonalityChipItem extends Item {
    public final Personality personality;

    public PersonalityChipItem(Personality personality) {
        super(new Properties().stacksTo(1).rarity(personality.craftable() ? Rarity.UNCOMMON : Rarity.EPIC));
        this.personality = personality;
    }

    public static Personality of(ItemStack stack) {
        return stack.getItem() instanceof PersonalityChipItem chip ? chip.personality : Personality.NONE;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The key comes from the lowercased enum name, so MIKU looks up
        // "tooltip.createandroids.chip.miku".
        tooltip.add(Component.translatable("tooltip.createandroids.chip." + personality.name().toLowerCase())
                .withStyle(ChatFormatting.GRAY));
        if (!personality.craftable()) {
            tooltip.add(Component.translatable("tooltip.createandroids.chip.locked")
                    .withStyle(ChatFormatting.DARK_PURPLE));
        }
    }
}
