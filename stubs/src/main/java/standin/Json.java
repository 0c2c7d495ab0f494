// Stand-in glue: turns gson JSON data into the NBT tags that codecs read.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.nbt.*;

public final class Json {
	public static Tag toTag(JsonElement json) {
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
		JsonPrimitive p = json.getAsJsonPrimitive();
		if (p.isBoolean()) return NumericTag.of(Tag.TAG_BYTE, p.getAsBoolean() ? 1 : 0);
		if (p.isString()) return StringTag.valueOf(p.getAsString());
		double d = p.getAsDouble();
		return d != Math.rint(d) ? NumericTag.of(Tag.TAG_DOUBLE, d) : NumericTag.of(Math.abs(d) <= Integer.MAX_VALUE ? Tag.TAG_INT : Tag.TAG_LONG, p.getAsLong());
	}
}
