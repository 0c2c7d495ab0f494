// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public interface DataComponents {
	DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CustomData.CODEC);
	/**
	 * Registered with a plain int codec; Minecraft limits max_stack_size to 1 through 99 and
	 * max_damage to positive values.
	 */
	DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
	DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable", Unbreakable.CODEC);
	DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentSerialization.CODEC);
	DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
	DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
		return net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE, net.minecraft.resources.ResourceLocation.withDefaultNamespace(name),
			DataComponentType.<T>builder().persistent(codec).build());
	}
}
