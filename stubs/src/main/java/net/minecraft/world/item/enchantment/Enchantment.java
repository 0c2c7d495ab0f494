// Stand-in for Minecraft's Enchantment: a named enchantment (its effects are not modelled).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description) {}
