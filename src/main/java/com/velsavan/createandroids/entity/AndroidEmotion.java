package com.velsavan.createandroids.entity;

/**
 * Discrete facial expressions available to the android face.
 */

public enum AndroidEmotion {
    NEUTRAL("neutral"),
    HAPPY("happy"),
    ANGRY("angry"),
    SAD("sad"),
    SHOCKED("shocked"),
    SLEEP("sleep"),
    BLINK("blink");

    /**
     * Lowercase identifier.
     */
    public final String id;

    AndroidEmotion(String id) {
        this.id = id;
    }

    /**
     * Ordinal decode; an out-of-range index yields NEUTRAL.
     */
    public static AndroidEmotion byId(int index) {
        AndroidEmotion[] values = values();
        return index >= 0 && index < values.length ? values[index] : NEUTRAL;
    }

    /** Whether the face blinks while showing this expression. */
    public boolean blinks() {
        // HAPPY, SHOCKED, SLEEP and BLINK itself never blink.
        return this == NEUTRAL || this == ANGRY || this == SAD;
    }
}
