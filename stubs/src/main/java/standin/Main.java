// Stand-in for the host launcher: the start example.
package standin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;

public final class Main {
	public static void main(String[] args) {
		Host.newWorld();
		for (int x = -16; x <= 16; x++)
			for (int z = -16; z <= 16; z++) Host.level.setBlock(new net.minecraft.core.BlockPos(x, -1, z), net.minecraft.world.level.block.Blocks.STONE.defaultBlockState(), 3);
		for (int i = 0; i < 20; i++) Host.tick();
		String modId = Host.container.getModId();
		System.out.println("Loaded " + modId + "; player at " + Host.serverPlayer.blockPosition() + " after " + Host.level.getGameTime() + " ticks");
		for (var registry : BuiltInRegistries.REGISTRY) {
			long n = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
			if (n > 0) System.out.println("  " + registry.key().location() + ": " + n);
		}
		System.out.println("  recipes: " + Host.recipes.getRecipes().size());
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			if (!BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).getNamespace().equals(modId)) continue;
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, Host.registryAccess()));
			System.out.println("Tab " + tab.getDisplayName().getString() + ":");
			for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + stack.getHoverName().getString());
		}
	}
}
