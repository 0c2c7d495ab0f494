// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public interface SoundEvents {
	Holder.Reference<SoundEvent> UI_BUTTON_CLICK = register("ui.button.click");
	SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = register("block.sweet_berry_bush.pick_berries").value();
	SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use").value();
	SoundEvent IRON_GOLEM_REPAIR = register("entity.iron_golem.repair").value();
	SoundEvent GRASS_PLACE = register("block.grass.place").value();
	SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup").value();
	SoundEvent CROP_PLANTED = register("item.crop.plant").value();
	SoundEvent CHEST_OPEN = register("block.chest.open").value();
	SoundEvent CHEST_CLOSE = register("block.chest.close").value();

	private static Holder.Reference<SoundEvent> register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		return net.minecraft.core.Registry.registerForHolder(net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
