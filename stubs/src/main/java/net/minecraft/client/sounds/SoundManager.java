// Stand-in for Minecraft's SoundManager: records played sounds.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
	public final java.util.List<SimpleSoundInstance> played = new java.util.ArrayList<>();

	public void play(SimpleSoundInstance sound) { played.add(sound); }
}
