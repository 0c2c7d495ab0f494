// Stand-in for the host data loader: JSON data to NBT tags.
package standin;

import net.minecraft.nbt.*;

public final class Json {
	public static Tag toTag(com.google.gson.JsonElement json) {
		if (json.isJsonObject()) {
			CompoundTag c = new CompoundTag();
			json.getAsJsonObject().entrySet().forEach(e -> c.put(e.getKey(), toTag(e.getValue())));
			return c;
		}
		if (json.isJsonArray()) {
			ListTag l = new ListTag();
			json.getAsJsonArray().forEach(e -> l.add(toTag(e)));
			return l;
		}
		com.google.gson.JsonPrimitive p = json.getAsJsonPrimitive();
		if (p.isBoolean()) return NumericTag.of(Tag.TAG_BYTE, p.getAsBoolean() ? 1 : 0);
		if (p.isString()) return StringTag.valueOf(p.getAsString());
		double d = p.getAsDouble();
		return NumericTag.of(d != Math.rint(d) ? Tag.TAG_DOUBLE : Tag.TAG_INT, d);
	}
}
