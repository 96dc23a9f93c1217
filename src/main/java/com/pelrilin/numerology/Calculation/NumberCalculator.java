package com.pelrilin.numerology.Calculation;

import com.pelrilin.numerology.Calculation.Support.Conversion;
import com.pelrilin.numerology.Data.NumberNumerologyData;
import com.pelrilin.numerology.Data.Type.CalculationMethod;

/**
 * Builds the square of a digit sequence. The four working numbers are: the sum of the digits; its
 * digit sum; the sum less twice the first non-zero digit; the digit sum of that. The square counts
 * each digit 1 to 9 of the input and, for the normal methods only, of the working numbers.
 */
public class NumberCalculator implements Calculator {

    private final int[] mDigits;
    private final CalculationMethod mMethod;

    public NumberCalculator(int[] digits, CalculationMethod method) {
        mDigits = digits;
        mMethod = method;
    }

    @Override
    public int stepOne() {
        int sum = 0;
        for (int digit : mDigits) {
            sum += digit;
        }
        return sum;
    }

    @Override
    public int stepTwo() {
        return digitSum(stepOne());
    }

    @Override
    public int stepThree() {
        int firstDigit = 0;
        for (int digit : mDigits) {
            if (digit != 0) {
                firstDigit = digit;
                break;
            }
        }
        return stepOne() - 2 * firstDigit;
    }

    @Override
    public int stepFour() {
        return digitSum(stepThree());
    }

    public NumberNumerologyData calculate() {
        int[] workingNumbers = {stepOne(), stepTwo(), stepThree(), stepFour()};
        int[] matrix = new int[9];
        count(matrix, mDigits);
        if (mMethod == CalculationMethod.NORMAL_DATE || mMethod == CalculationMethod.NORMAL_NUMBER) {
            for (int number : workingNumbers) {
                count(matrix, digitsOf(number));
            }
        }
        return new NumberNumerologyData(matrix, workingNumbers);
    }

    private static void count(int[] matrix, int[] digits) {
        for (int digit : digits) {
            if (digit != 0) {
                matrix[digit - 1]++;
            }
        }
    }

    private static int[] digitsOf(int number) {
        return Conversion.convertStringToIntArray(String.valueOf(Math.abs(number)));
    }

    private static int digitSum(int number) {
        int sum = 0;
        for (int digit : digitsOf(number)) {
            sum += digit;
        }
        return sum;
    }
}
