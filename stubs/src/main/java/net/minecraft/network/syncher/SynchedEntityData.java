// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private final Entity entity;
	private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

	private SynchedEntityData(Entity entity) { this.entity = entity; }

	/**
	 * Returns a new accessor with no id or serializer; Minecraft numbers accessors per entity
	 * class.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(); }
	public <T> T get(EntityDataAccessor<T> key) {
		if (!values.containsKey(key)) throw new IllegalArgumentException("Undefined data key");
		return (T) values.get(key);
	}
	public <T> void set(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(get(key), value)) { values.put(key, value); entity.onSyncedDataUpdated(key); }
	}

	public static class Builder {
		private final SynchedEntityData data;

		public Builder(Entity entity) { data = new SynchedEntityData(entity); }
		public <T> Builder define(EntityDataAccessor<T> key, T value) { data.values.put(key, value); return this; }
		public SynchedEntityData build() { return data; }
	}
}
