package com.velsavan.createandroids.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * A swap-in expansion board that stands in for a vanilla tool
 * (see {@link #toolFor}).
 */
public class ExpansionBoardItem extends Item {
    public final BoardType type;

    public ExpansionBoardItem(BoardType type) {
        super(new Properties().stacksTo(1));
        this.type = type;
    }

    /**
     * Null for any stack that is not a board, so callers must check before using the type.
     */
    public static BoardType of(ItemStack stack) {
        return stack.getItem() instanceof ExpansionBoardItem board ? board.type : null;
    }

    /**
     * The vanilla item for this board, with the board's enchantments carried
     * over. Empty when the stack is not a board.
     */
    public static ItemStack toolFor(ItemStack board) {
        BoardType type = of(board);
        if (type == null) return ItemStack.EMPTY;
        ItemStack tool = type.baseTool();
        // When baseTool() is empty it is returned as is, with no components added.
        if (!tool.isEmpty()) {
            // A board with no enchantments passes ItemEnchantments.EMPTY, so the tool's own
            // enchantments are always replaced, never merged.
            ItemEnchantments ench = board.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            tool.set(DataComponents.ENCHANTMENTS, ench);
            // The derived tool never wears out; the unbreakable tooltip line stays hidden.
            tool.set(DataComponents.UNBREAKABLE, new Unbreakable(false));
        }
        return tool;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        // Sorter boards can never be enchanted.
        return type != BoardType.SORTER;
    }

    @Override
    public int getEnchantmentValue() {
        // 14 is the enchantability of every board type except the sorter, which gets 0 to match
        // isEnchantable.
        return type == BoardType.SORTER ? 0 : 14;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The key is the lower-cased constant name, e.g. SORTER gives
        // tooltip.createandroids.board.sorter; renaming a constant needs a matching language key.
        tooltip.add(Component.translatable("tooltip.createandroids.board." + type.name().toLowerCase())
                .withStyle(ChatFormatting.GRAY));
        if (type != BoardType.SORTER) {
            tooltip.add(Component.translatable("tooltip.createandroids.board.enchantable")
                    .withStyle(ChatFormatting.DARK_AQUA));
        }
    }
}
