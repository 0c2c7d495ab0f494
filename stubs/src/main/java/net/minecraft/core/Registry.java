// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) { this.key = key; this.defaultId = defaultId; }

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { registerForHolder(registry, id, value); return value; }
	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		Holder.Reference<T> ref = registry.createIntrusiveHolder(value);
		if (registry.byId.putIfAbsent(id, ref) != null) throw new IllegalStateException("Duplicate key " + id);
		ref.key = ResourceKey.create(registry.key, id);
		return ref;
	}
	/**
	 * Any registry hands out intrusive holders here; Minecraft allows them only in registries
	 * built for them and throws otherwise.
	 */
	public Holder.Reference<T> createIntrusiveHolder(T value) { return byValue.computeIfAbsent(value, Holder.Reference::new); }

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { return getOptional(id).or(() -> getOptional(defaultId)).orElse(null); }
	public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)).map(Holder::value); }
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> r = byValue.get(value);
		return r != null && r.key != null ? r.key.location() : defaultId;
	}
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Set<ResourceLocation> keySet() { return byId.keySet(); }
	@Override public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }
	public void bindTag(TagKey<T> tag, T value) { createIntrusiveHolder(value).tags.add(tag); }
	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return byId.values().stream().filter(r -> r.is(tag)).map(r -> (Holder<T>) r).toList(); }
}
