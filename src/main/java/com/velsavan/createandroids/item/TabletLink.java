/*
 * Holds a tablet's pairing as an immutable record and gives it two codecs: one with named fields
 * for saved data and one for network buffers.
 */
package com.velsavan.createandroids.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A tablet's pairing: the linked id, its display name and its variant.
 */
public record TabletLink(UUID id, String name, int variant) {
    public static final Codec<TabletLink> CODEC = RecordCodecBuilder.create(i -> i.group(
            UUIDUtil.CODEC.fieldOf("id").forGetter(TabletLink::id),
            Codec.STRING.fieldOf("name").forGetter(TabletLink::name),
            Codec.INT.fieldOf("variant").forGetter(TabletLink::variant)
    ).apply(i, TabletLink::new));

    /**
     * Writes the UUID, the UTF-8 name, then the variant as a VarInt, and decodes them in that same
     * order into the record constructor.
     */
    public static final StreamCodec<ByteBuf, TabletLink> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, TabletLink::id,
            ByteBufCodecs.STRING_UTF8, TabletLink::name,
            ByteBufCodecs.VAR_INT, TabletLink::variant,
            TabletLink::new
    );
}
