package com.pelrilin.numerology.Data.Type;

/**
 * Stability figures of a square: spiritual counts the ones, fives and nines; physical the threes,
 * fives and sevens.
 */
public class Stability {

    public enum Type {
        SPIRITUAL_STABILITY,
        PHYSICAL_STABILITY
    }

    private int spiritual;
    private int physical;

    /**
     * @param matrix the square, index i counting the digit i + 1
     */
    public Stability(int[] matrix) {
        spiritual = matrix[0] + matrix[4] + matrix[8];
        physical = matrix[2] + matrix[4] + matrix[6];
    }

    public int get(Type type) {
        return type == Type.SPIRITUAL_STABILITY ? spiritual : physical;
    }
}
