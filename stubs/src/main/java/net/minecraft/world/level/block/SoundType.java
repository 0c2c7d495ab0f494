// Stand-in for Minecraft's SoundType: the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType STONE = named("stone"), METAL = named("metal"), COPPER = named("copper"), DEEPSLATE = named("deepslate");

	private final SoundEvent hitSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) { this.hitSound = hitSound; }

	private static SoundType named(String n) {
		SoundEvent hit = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + n + ".hit"));
		return new SoundType(1, 1, null, null, null, hit, null);
	}
	public SoundEvent getHitSound() { return hitSound; }
}
