package com.pelrilin.numerology.Calculation.Support;

/**
 * Comparison scores of two numerology squares.
 */
public class SupplementalCalculator {

    /**
     * The share of the nine cells whose counts are equal.
     */
    public static float calcsimilarity(int[] left, int[] right) {
        int equal = 0;
        for (int i = 0; i < 9; i++) {
            if (left[i] == right[i]) equal++;
        }
        return equal / 9f;
    }

    /**
     * Of the cells holding a digit on either side, the share holding one on both; 0 when both are empty.
     */
    public static float calcApproachability(int[] left, int[] right) {
        int either = 0;
        int both = 0;
        for (int i = 0; i < 9; i++) {
            if (left[i] > 0 || right[i] > 0) either++;
            if (left[i] > 0 && right[i] > 0) both++;
        }
        return either == 0 ? 0f : (float) both / either;
    }

    public static float calcSpiritualStability(int left, int right) {
        return (left + right) / 2f;
    }

    public static float calcPhysicalStability(int left, int right) {
        return (left + right) / 2f;
    }
}
