// Stand-in for Minecraft's AttributeSupplier: base attribute values of a type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;

public class AttributeSupplier {
	private final Map<Attribute, Double> values = new HashMap<>();

	public static Builder builder() { return new Builder(); }
	/**
	 * A missing attribute fails here with a NullPointerException on unboxing; Minecraft throws
	 * IllegalArgumentException.
	 */
	public double getValue(Holder<Attribute> attribute) { return values.get(attribute.value()); }

	public static class Builder {
		private final AttributeSupplier supplier = new AttributeSupplier();

		public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
		public Builder add(Holder<Attribute> attribute, double value) { supplier.values.put(attribute.value(), value); return this; }
		public AttributeSupplier build() { return supplier; }
	}
}
