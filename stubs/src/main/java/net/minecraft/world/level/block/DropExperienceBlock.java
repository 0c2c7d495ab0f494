// Stand-in for Minecraft's DropExperienceBlock.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.*;

public class DropExperienceBlock extends Block {
	/**
	 * Ignores the experience range, which Minecraft drops as experience on mining.
	 */
	public DropExperienceBlock(IntProvider xpRange, Properties properties) { super(properties); }
}
