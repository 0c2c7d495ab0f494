// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundType {
	public static final SoundType STONE = new SoundType("stone"), METAL = new SoundType("metal"), COPPER = new SoundType("copper"), DEEPSLATE = new SoundType("deepslate");

	/**
	 * Hit only; Minecraft adds break, step, place, fall.
	 */
	private final SoundEvent hitSound;

	private SoundType(String name) { hitSound = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + ".hit")); }

	public SoundEvent getHitSound() { return hitSound; }
}
