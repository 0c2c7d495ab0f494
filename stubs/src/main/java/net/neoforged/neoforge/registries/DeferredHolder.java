// Stand-in for NeoForge's DeferredHolder: a registry entry by key; fails before registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	@Override public T get() {
		Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
		return (T) registry.getHolder(key).orElseThrow(() -> new IllegalStateException("Trying to access unbound value: " + key)).value();
	}
	@Override public R value() { return get(); }
	public ResourceLocation getId() { return key.location(); }
	@Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
