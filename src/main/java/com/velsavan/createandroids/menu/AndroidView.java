/*
 * Captures an android's state as an immutable record, converting charge and resistance to integers
 * for compact transport, and writes or reads it on a FriendlyByteBuf field by field. read must
 * consume the fields in exactly the order write emits them, or every later field is misread.
 */
package com.velsavan.createandroids.menu;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.AndroidVariant;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Snapshot of an android's observable state — everything the menus render.
 * Built server-side and shipped in open/refresh payloads. {@link #remote}
 * flips the menu into read-only mode.
 */
public record AndroidView(int entityId, AndroidVariant variant, AndroidCommand command,
                          boolean powered, boolean returnHome,
                          int charge /*0..1000*/, float health, float maxHealth,
                          int storage, int resistance,
                          Optional<BlockPos> home, Optional<BlockPos> farm, Optional<BlockPos> guard,
                          BlockPos pos, String name, String dimension, boolean remote) {

    public static AndroidView of(AndroidEntity a, boolean remote) {
        // Charge is scaled to 0 to 1000 and resistance to a whole percent (0.4 becomes 40);
        // nullable positions are wrapped in Optional.
        return new AndroidView(a.getId(), a.variant, a.getCommand(),
                a.isPowered(), a.returnsHome(),
                Math.round(a.chargeFraction() * 1000), a.getHealth(), a.getMaxHealth(),
                a.storageCapacity(), Math.round(a.resistance() * 100),
                Optional.ofNullable(a.getHome()), Optional.ofNullable(a.getFarm()),
                Optional.ofNullable(a.getGuardPos()),
                a.blockPosition(), a.getName().getString(),
                a.level().dimension().location().toString(), remote);
    }

    /**
     * Undoes the scaling: 750 gives 0.75.
     */
    public float chargeFraction() { return charge / 1000f; }

    /** Zero when max health is not positive, avoiding a division by zero. */
    public float healthFraction() { return maxHealth <= 0 ? 0f : health / maxHealth; }

    public void write(FriendlyByteBuf buf) {
        buf.writeVarInt(entityId);
        // Enums travel as ordinals, and the variant is read back by indexing values(), so both
        // sides need the same enum order.
        buf.writeVarInt(variant.ordinal());
        buf.writeVarInt(command.ordinal());
        buf.writeBoolean(powered);
        buf.writeBoolean(returnHome);
        buf.writeVarInt(charge);
        buf.writeFloat(health);
        buf.writeFloat(maxHealth);
        buf.writeVarInt(storage);
        buf.writeVarInt(resistance);
        // Each Optional position is written with a presence flag, so an absent home costs a single
        // boolean.
        buf.writeOptional(home, BlockPos.STREAM_CODEC);
        buf.writeOptional(farm, BlockPos.STREAM_CODEC);
        buf.writeOptional(guard, BlockPos.STREAM_CODEC);
        buf.writeBlockPos(pos);
        // The name is capped at 64 characters and the dimension at 128; read applies the same
        // limits.
        buf.writeUtf(name, 64);
        buf.writeUtf(dimension, 128);
        buf.writeBoolean(remote);
    }

    public static AndroidView read(FriendlyByteBuf buf) {
        // Constructor arguments are evaluated left to right, which matches the write order field
        // for field.
        return new AndroidView(buf.readVarInt(),
                AndroidVariant.values()[buf.readVarInt()],
                AndroidCommand.byId(buf.readVarInt()),
                buf.readBoolean(), buf.readBoolean(),
                buf.readVarInt(), buf.readFloat(), buf.readFloat(),
                buf.readVarInt(), buf.readVarInt(),
                buf.readOptional(BlockPos.STREAM_CODEC),
                buf.readOptional(BlockPos.STREAM_CODEC),
                buf.readOptional(BlockPos.STREAM_CODEC),
                buf.readBlockPos(), buf.readUtf(64), buf.readUtf(128), buf.readBoolean());
    }
}
