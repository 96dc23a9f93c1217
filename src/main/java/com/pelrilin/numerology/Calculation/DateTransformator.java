package com.pelrilin.numerology.Calculation;

import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.DateNumerologyData;
import com.pelrilin.numerology.Data.Event;

import java.util.EnumSet;
import java.util.Set;

/**
 * Transformations of a date square. X_Y_Z turns one X into one Y, paid with one Z; X_Y turns one X
 * into one Y.
 */
public class DateTransformator {

    public enum TransformType {
        ONE_EIGHT_TWO(1, 8, 2),
        ONE_EIGHT_FOUR(1, 8, 4),
        EIGHT_ONE_TWO(8, 1, 2),
        EIGHT_ONE_FOUR(8, 1, 4),
        SIX_SEVEN_TWO(6, 7, 2),
        SIX_SEVEN_FOUR(6, 7, 4),
        SEVEN_SIX_TWO(7, 6, 2),
        SEVEN_SIX_FOUR(7, 6, 4),
        TWO_FOUR(2, 4, 0),
        FOUR_TWO(4, 2, 0),
        FIVE_NINE(5, 9, 0),
        NINE_FIVE(9, 5, 0),
        SIMULATION(0, 0, 0);

        private final int from;
        private final int to;
        private final int payment;

        TransformType(int from, int to, int payment) {
            this.from = from;
            this.to = to;
            this.payment = payment;
        }
    }

    /**
     * The transformations of the digit numberIndex + 1 that the square allows: it must hold that
     * digit and, where one is paid, the payment digit.
     */
    public static Set<TransformType> getTransformTypes(int[] matrix, int numberIndex) {
        Set<TransformType> types = EnumSet.noneOf(TransformType.class);
        for (TransformType type : TransformType.values()) {
            if (type.from == numberIndex + 1 && matrix[type.from - 1] > 0
                    && (type.payment == 0 || matrix[type.payment - 1] > 0)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Applies the transformation to the event's newest item. The result keeps the event and marks,
     * per cell, the difference from the event's calculated item.
     */
    public static DateNumerologyData transform(Event<BaseNumerologyData> event, TransformType type) {
        DateNumerologyData last = (DateNumerologyData) event.getLastItem();
        int[] matrix = last.getMatrix().clone();
        matrix[type.from - 1]--;
        matrix[type.to - 1]++;
        if (type.payment != 0) {
            matrix[type.payment - 1]--;
        }
        int[] calculated = event.getData().getMatrix();
        int[] state = new int[9];
        for (int i = 0; i < 9; i++) {
            state[i] = matrix[i] - calculated[i];
        }
        DateNumerologyData result = new DateNumerologyData(matrix, last.getWorkingNumbers());
        result.setDateEvent(last.getDateEvent());
        result.setTransformState(state);
        return result;
    }
}
