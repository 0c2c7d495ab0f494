// Stand-in for Minecraft's Registry: ids to values, in order, with tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registerForHolder(registry, id, value);
		return value;
	}
	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		if (registry.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.location());
		Holder.Reference<T> ref = registry.createIntrusiveHolder(value);
		ref.key = ResourceKey.create(registry.key, id);
		registry.byId.put(id, ref);
		return ref;
	}
	public Holder.Reference<T> createIntrusiveHolder(T value) { return byValue.computeIfAbsent(value, v -> new Holder.Reference<>(this, v)); }

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { return getOptional(id).orElse(defaultId == null ? null : getOptional(defaultId).orElse(null)); }
	public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)).map(Holder::value); }
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.location())); }
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> r = byValue.get(value);
		return r != null && r.key != null ? r.key.location() : defaultId;
	}
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
	@Override public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }

	/** Stand-in glue: puts a value in a tag; the loader and the vanilla entries call it. */
	public void bindTag(TagKey<T> tag, T value) { tags.computeIfAbsent(tag, t -> Collections.newSetFromMap(new IdentityHashMap<>())).add(value); }
	public boolean isTagged(TagKey<T> tag, T value) { return tags.getOrDefault(tag, Set.of()).contains(value); }
	public Stream<TagKey<T>> getTagNames() { return tags.keySet().stream(); }
	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return byId.values().stream().filter(r -> r.is(tag)).map(r -> (Holder<T>) r).toList(); }
	@Override public String toString() { return "Registry[" + key.location() + "]"; }
}
