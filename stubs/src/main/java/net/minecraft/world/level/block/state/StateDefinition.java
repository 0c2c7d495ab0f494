// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
	private final Builder<O, S> builder;
	private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

	private StateDefinition(Builder<O, S> builder) { this.builder = builder; }

	public S any() {
		Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>();
		for (Property<?> p : builder.properties) m.put(p, p.getPossibleValues().get(0));
		return state(m);
	}
	/**
	 * Created lazily on first request; Minecraft builds every combination up front.
	 */
	S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(values, v -> builder.factory.apply(builder.owner, v)); }

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();
		private BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;

		public Builder(O owner) { this.owner = owner; }

		/**
		 * No duplicate or name checks, unlike Minecraft's builder.
		 */
		public Builder<O, S> add(Property<?>... props) { properties.addAll(List.of(props)); return this; }
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { this.factory = factory; return new StateDefinition<>(this); }
	}
}
