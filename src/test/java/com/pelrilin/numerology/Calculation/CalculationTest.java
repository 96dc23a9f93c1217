/*
 * Unit tests that pin down worked numbers for the calculators, the comparison scores and the date
 * transformations, mostly with year 1985, month 3 and day 12. Each test builds its own data, so
 * the tests can run in any order.
 */
package com.pelrilin.numerology.Calculation;

import com.pelrilin.numerology.Calculation.DateTransformator.TransformType;
import com.pelrilin.numerology.Calculation.Support.Conversion;
import com.pelrilin.numerology.Calculation.Support.SupplementalCalculator;
import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.DateNumerologyData;
import com.pelrilin.numerology.Data.Event;
import com.pelrilin.numerology.Data.NumberNumerologyData;
import com.pelrilin.numerology.Data.Type.CalculationMethod;
import com.pelrilin.numerology.Data.Type.Stability;

import org.junit.Test;

import java.util.EnumSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class CalculationTest {

    @Test
    public void normalDateCountsTheWorkingNumbers() {
        DateCalculator calculator = new DateCalculator(1985, 3, 12, CalculationMethod.NORMAL_DATE);
        // The digits 1,2,0,3,1,9,8,5 sum to 29, and 2+9 gives 11. 29 less twice the first non-zero
        // digit, 1, gives 27, and 2+7 gives 9.
        assertArrayEquals(new int[]{29, 11, 27, 9}, new int[]{calculator.stepOne(), calculator.stepTwo(),
                calculator.stepThree(), calculator.stepFour()});
        DateNumerologyData data = calculator.calculate();
        // The date digits count two 1s and one each of 2, 3, 5, 8 and 9. The working numbers 29,
        // 11, 27 and 9 add two 1s, two 2s, a 7 and two 9s. Spiritual stability is then 4+1+3 = 8
        // and physical is 1+1+1 = 3.
        assertArrayEquals(new int[]{4, 3, 1, 0, 1, 0, 1, 1, 3}, data.getMatrix());
        assertEquals(8, data.getStability().get(Stability.Type.SPIRITUAL_STABILITY));
        assertEquals(3, data.getStability().get(Stability.Type.PHYSICAL_STABILITY));
    }

    @Test
    public void artificialDateCountsTheDateAlone() {
        DateNumerologyData data = new DateCalculator(1985, 3, 12, CalculationMethod.ARTIFICIAL_DATE).calculate();
        // The artificial method counts only the date digits, so the working numbers add nothing.
        assertArrayEquals(new int[]{2, 1, 1, 0, 1, 0, 0, 1, 1}, data.getMatrix());
    }

    @Test
    public void numberTakesTheFirstNonZeroDigitAndTheAbsoluteValue() {
        int[] digits = Conversion.convertStringToIntArray("0501");
        assertArrayEquals(new int[]{7, 9, 1, 2}, Conversion.convertStringToIntArray("+7 912"));
        NumberCalculator calculator = new NumberCalculator(digits, CalculationMethod.NORMAL_NUMBER);
        // The digits sum to 6, and the first non-zero digit is 5, so stepThree is 6 - 10 = -4.
        // digitsOf drops the sign, so stepFour is 4 and the square counts two 4s and two 6s.
        assertEquals(-4, calculator.stepThree());
        NumberNumerologyData data = calculator.calculate();
        assertArrayEquals(new int[]{6, 6, -4, 4}, data.getWorkingNumbers());
        assertArrayEquals(new int[]{1, 0, 0, 2, 1, 2, 0, 0, 0}, data.getMatrix());
        assertArrayEquals(new int[]{1, 0, 0, 0, 1, 0, 0, 0, 0},
                new NumberCalculator(digits, CalculationMethod.ARTIFICIAL_NUMBER).calculate().getMatrix());
    }

    @Test
    public void comparisonScores() {
        int[] left = {4, 3, 1, 0, 1, 0, 1, 1, 3};
        int[] right = {2, 1, 1, 0, 1, 0, 0, 1, 0};
        // Indexes 2, 3, 4, 5 and 7 are equal, 5 of 9. Seven cells (digits 1, 2, 3, 5, 7, 8, 9) are
        // non-empty on either side, and 5 of them (1, 2, 3, 5, 8) are non-empty on both.
        assertEquals(5 / 9f, SupplementalCalculator.calcsimilarity(left, right), 1e-6);
        assertEquals(5 / 7f, SupplementalCalculator.calcApproachability(left, right), 1e-6);
        // Two empty squares take the either == 0 branch and score 0 instead of dividing by zero.
        assertEquals(0f, SupplementalCalculator.calcApproachability(new int[9], new int[9]), 0);
        assertEquals(2.5f, SupplementalCalculator.calcSpiritualStability(2, 3), 0);
        assertEquals(4f, SupplementalCalculator.calcPhysicalStability(5, 3), 0);
    }

    @Test
    public void offeredTransformationsNeedTheDigitAndItsPayment() {
        int[] matrix = {1, 1, 1, 0, 1, 0, 0, 0, 1};
        // Digit 1 has a 2 to pay with but no 4, so only ONE_EIGHT_TWO is offered. Digit 3 has no
        // transformation at all, and digit 8 gets nothing because its cell is empty.
        assertEquals(EnumSet.of(TransformType.ONE_EIGHT_TWO), DateTransformator.getTransformTypes(matrix, 0));
        assertEquals(EnumSet.of(TransformType.TWO_FOUR), DateTransformator.getTransformTypes(matrix, 1));
        assertEquals(EnumSet.noneOf(TransformType.class), DateTransformator.getTransformTypes(matrix, 2));
        assertEquals(EnumSet.noneOf(TransformType.class), DateTransformator.getTransformTypes(matrix, 7));
        assertEquals(EnumSet.of(TransformType.NINE_FIVE), DateTransformator.getTransformTypes(matrix, 8));
        // With an 8, a 2 and a 4 all present, both payments for turning an 8 into a 1 are allowed.
        assertEquals(EnumSet.of(TransformType.EIGHT_ONE_TWO, TransformType.EIGHT_ONE_FOUR),
                DateTransformator.getTransformTypes(new int[]{0, 1, 0, 1, 0, 0, 0, 1, 0}, 7));
    }

    @Test
    public void transformationsAddUpAgainstTheCalculatedSquare() {
        Event<BaseNumerologyData> event = new Event<BaseNumerologyData>(
                new DateCalculator(1985, 3, 12, CalculationMethod.NORMAL_DATE).calculate());
        // ONE_EIGHT_TWO turns the calculated square into {3,2,1,0,1,0,1,2,3}, and that result
        // becomes the newest item.
        event.addItem(DateTransformator.transform(event, TransformType.ONE_EIGHT_TWO));
        // This result is built from the newest item but never added, so the next transform starts
        // from the ONE_EIGHT_TWO result again. Its state is measured against the calculated
        // square, so the two opposite steps leave only the two 2s paid, -2.
        DateNumerologyData twice = DateTransformator.transform(event, TransformType.EIGHT_ONE_TWO);
        assertArrayEquals(new int[]{4, 1, 1, 0, 1, 0, 1, 1, 3}, twice.getMatrix());
        assertArrayEquals(new int[]{0, -2, 0, 0, 0, 0, 0, 0, 0}, twice.getTransformState());
        // FIVE_NINE moves the one 5 of {3,2,1,0,1,0,1,2,3} into the 9 cell.
        event.addItem(DateTransformator.transform(event, TransformType.FIVE_NINE));
        DateNumerologyData last = (DateNumerologyData) event.getLastItem();
        assertArrayEquals(new int[]{3, 2, 1, 0, 0, 0, 1, 2, 4}, last.getMatrix());
        assertArrayEquals(new int[]{-1, -1, 0, 0, -1, 0, 0, 1, 1}, last.getTransformState());
        // Three 1s, no 5 and four 9s make 7.
        assertEquals(7, last.getStability().get(Stability.Type.SPIRITUAL_STABILITY));
    }
}
