package com.pelrilin.numerology.Calculation.Support;

/**
 * Text to digit conversion.
 */
public class Conversion {

    /**
     * The digits of the text in order; every other character is skipped, so "+7 912" gives {7,9,1,2}.
     */
    public static int[] convertStringToIntArray(String text) {
        int[] digits = new int[text.length()];
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits[count++] = c - '0';
            }
        }
        int[] result = new int[count];
        System.arraycopy(digits, 0, result, 0, count);
        return result;
    }
}
