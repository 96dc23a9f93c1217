/*
 * Immutable holder of a dominance value and two flags, limitless and corrected; all three are set
 * once in the constructor and afterwards only read through the getters.
 */
package com.pelrilin.numerology.Data.Type;

public class SpiritualDominance {

    private final float dominance;
    private final boolean limitless;
    private final boolean corrected;


    public SpiritualDominance (float dominance, boolean limitless, boolean corrected) {

        this.dominance = dominance;
        this.limitless = limitless;
        this.corrected = corrected;
    }

    public float get() { return dominance; }
    public boolean isLimitless() {return limitless; }
    public boolean isCorrected() {return corrected;}
}
