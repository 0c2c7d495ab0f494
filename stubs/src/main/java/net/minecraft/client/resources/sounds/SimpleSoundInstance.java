// Stand-in for Minecraft's SimpleSoundInstance: a played sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
	public static SimpleSoundInstance forUI(net.minecraft.core.Holder<SoundEvent> sound, float pitch) { return new SimpleSoundInstance(sound.value(), 0.25f, pitch); }
}
