/*
 * Lists the ways a calculation can be made; isDateMethod is true for everything except the two
 * number methods, null included.
 */
package com.pelrilin.numerology.Data.Type;

public enum   CalculationMethod {

    NORMAL_DATE,
    ARTIFICIAL_DATE,
    HISTORICAL_DATE,
    NORMAL_NUMBER,
    ARTIFICIAL_NUMBER;

    public static boolean isDateMethod(CalculationMethod method) {

        if (method != ARTIFICIAL_NUMBER && method != NORMAL_NUMBER) return true;
        else return false;
    }
}
