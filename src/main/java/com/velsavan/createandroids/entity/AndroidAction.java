package com.velsavan.createandroids.entity;

/** Transient play action an android can perform. */

public enum AndroidAction {
    NONE,
    WORK,
    SING,
    DANCE,
    TINKER,
    WAVE;

    /**
     * Decodes an ordinal; any id outside 0..5 falls back to NONE.
     */
    public static AndroidAction byId(int id) {
        AndroidAction[] values = values();
        return id >= 0 && id < values.length ? values[id] : NONE;
    }
}
