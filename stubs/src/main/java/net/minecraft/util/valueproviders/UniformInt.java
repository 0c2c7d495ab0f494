// Stand-in for Minecraft's UniformInt.
package net.minecraft.util.valueproviders;

public record UniformInt(int min, int max) implements IntProvider {
	public static UniformInt of(int min, int max) { return new UniformInt(min, max); }
	@Override public int sample(net.minecraft.util.RandomSource random) { return random.nextIntBetweenInclusive(min, max); }
}
