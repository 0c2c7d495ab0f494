// Stand-in for Minecraft's CustomData: a free-form compound tag kept on a stack.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.*;

public record CustomData(CompoundTag tag) {
    public static final Codec<CustomData> CODEC = Codec.of(d -> d.tag.copy(), t -> of((CompoundTag) t));
    public static final StreamCodec<ByteBuf, CustomData> STREAM_CODEC = ByteBufCodecs.COMPOUND_TAG.map(CustomData::of, CustomData::tag);

    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    public boolean contains(String key) { return tag.contains(key); }
    public CompoundTag copyTag() { return tag.copy(); }
}
