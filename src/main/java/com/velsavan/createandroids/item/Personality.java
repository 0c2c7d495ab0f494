package com.velsavan.createandroids.item;

/** Android personality archetypes. Only CAT and EVA are craftable. */
public enum Personality {
    /**
     * NONE is what PersonalityChipItem.of returns for non-chip stacks.
     */
    NONE, CAT, EVA, MIKU, TETO;

    public boolean craftable() {
        return this == CAT || this == EVA;
    }
}
