/*
 * A square of a digit sequence paired with its NumberEvent, which is set after construction and is
 * null until then. Unlike date data, it has no transform state.
 */
package com.pelrilin.numerology.Data;

import com.pelrilin.numerology.Data.Type.CalculationMethod;

/**
 * Square of a number, such as a phone number.
 */
public class NumberNumerologyData extends BaseNumerologyData {

    private NumberEvent numberEvent;

    public NumberNumerologyData(int[] matrix, int[] workingNumbers) {
        super(matrix, workingNumbers);
    }

    public NumberEvent getNumberEvent() {
        return numberEvent;
    }

    public void setNumberEvent(NumberEvent numberEvent) {
        this.numberEvent = numberEvent;
    }

    /**
     * The digits are kept in the order given, and DataExtractor joins them into the entry's
     * identifier, leading zeros included.
     */
    public static class NumberEvent {
        private final int[] number;
        private final String name;
        private final CalculationMethod calculationMethod;

        public NumberEvent(int[] number, String name, CalculationMethod calculationMethod) {
            this.number = number;
            this.name = name;
            this.calculationMethod = calculationMethod;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to it show up here.
         */
        public int[] getNumber() { return number; }
        public String getName() { return name; }
        public CalculationMethod getCalculationMethod() { return calculationMethod; }
    }
}
