package com.velsavan.createandroids.entity;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.item.Personality;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/** The android chassis an item turns into when placed. */

public enum AndroidVariant {
    /** Base model. */
    PROTOTYPE_S0("prototype_s0", Personality.NONE),
    /** Miku. Locked behind CHIP_MIKU. */
    MIKU("hatsune_miku", Personality.MIKU),
    /** Teto. Locked behind CHIP_TETO. */
    TETO("kasane_teto", Personality.TETO);

    /** Identifier of this variant. */
    public final String id;
    /** Personality tied to this chassis; NONE for the base model. */
    public final Personality locked;

    AndroidVariant(String id, Personality locked) {
        // id differs from the constant name, e.g. MIKU has id hatsune_miku.
        this.id = id;
        this.locked = locked;
    }

    /** Whether this chassis is a Vocaloid model. */
    public boolean isVocaloid() {
        // True for every chassis but the base model, so any added variant counts as Vocaloid.
        return this != PROTOTYPE_S0;
    }

    public EntityType<AndroidEntity> type() {
        // No default branch: the switch expression must be exhaustive, so adding a constant fails
        // to compile until it is mapped here.
        return switch (this) {
            case PROTOTYPE_S0 -> ModRegistry.PROTOTYPE_S0.get();
            case MIKU -> ModRegistry.MIKU.get();
            case TETO -> ModRegistry.TETO.get();
        };
    }

    public Item item() {
        return switch (this) {
            case PROTOTYPE_S0 -> ModRegistry.PROTOTYPE_S0_ITEM.get();
            case MIKU -> ModRegistry.MIKU_ITEM.get();
            case TETO -> ModRegistry.TETO_ITEM.get();
        };
    }

    /** Chip that unlocks this chassis's locked personality; null for the base model. */
    public Item lockedChip() {
        // PROTOTYPE_S0 and any future variant fall to default and return null; callers must handle
        // that.
        return switch (this) {
            case MIKU -> ModRegistry.CHIP_MIKU.get();
            case TETO -> ModRegistry.CHIP_TETO.get();
            default -> null;
        };
    }
}
