// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements net.minecraft.core.Holder<R>, java.util.function.Supplier<T> {
	protected final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	/**
	 * A key missing from its registry throws IllegalStateException here; NeoForge's throws
	 * NullPointerException.
	 */
	@Override public T get() { return (T) net.minecraft.core.registries.BuiltInRegistries.REGISTRY.get(key.registry()).getOptional(key.location()).orElseThrow(() -> new IllegalStateException("Trying to access unbound value: " + key)); }
	@Override public R value() { return get(); }
	public ResourceLocation getId() { return key.location(); }
}
