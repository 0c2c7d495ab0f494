// Stand-in for Minecraft's IntProvider: a source of random ints.
package net.minecraft.util.valueproviders;

public interface IntProvider {
	int sample(net.minecraft.util.RandomSource random);
}
