package com.pelrilin.numerology.Calculation;

import com.pelrilin.numerology.Calculation.Support.Conversion;
import com.pelrilin.numerology.Data.DateNumerologyData;
import com.pelrilin.numerology.Data.NumberNumerologyData;
import com.pelrilin.numerology.Data.Type.CalculationMethod;
import com.pelrilin.numerology.Date.Date;
import com.pelrilin.numerology.Date.SimpleDate;

/**
 * Builds the square of a date from the digits of its day, month and year, in that order, by the
 * rules of NumberCalculator; so the first non-zero digit of stepThree is the day's.
 */
public class DateCalculator implements Calculator {

    private final NumberCalculator mDigitCalculator;

    public DateCalculator(Date date, CalculationMethod method) {
        mDigitCalculator = new NumberCalculator(Conversion.convertStringToIntArray(date.getDateString()), method);
    }

    public DateCalculator(int year, int month, int day, CalculationMethod method) {
        this(new SimpleDate(year, month, day), method);
    }

    @Override
    public int stepOne() {
        return mDigitCalculator.stepOne();
    }

    @Override
    public int stepTwo() {
        return mDigitCalculator.stepTwo();
    }

    @Override
    public int stepThree() {
        return mDigitCalculator.stepThree();
    }

    @Override
    public int stepFour() {
        return mDigitCalculator.stepFour();
    }

    public DateNumerologyData calculate() {
        NumberNumerologyData square = mDigitCalculator.calculate();
        return new DateNumerologyData(square.getMatrix(), square.getWorkingNumbers());
    }
}
