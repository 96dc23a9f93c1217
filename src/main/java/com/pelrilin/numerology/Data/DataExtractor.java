/*
 * Static readers that let a caller holding a BaseNumerologyData get an entry's name, identifier,
 * square and transform state without checking its type. Anything that is not DateNumerologyData is
 * cast to NumberNumerologyData. The event must be set on the data first, since its getter returns
 * null until a setter has run.
 */
package com.pelrilin.numerology.Data;

import com.pelrilin.numerology.Data.DateNumerologyData.DateEvent;
import com.pelrilin.numerology.Date.SimpleDate;

/**
 * Reads the event details of date and number data alike.
 */
public class DataExtractor {

    public static String getEventName(BaseNumerologyData data) {
        if (data instanceof DateNumerologyData) {
            return ((DateNumerologyData) data).getDateEvent().getName();
        }
        return ((NumberNumerologyData) data).getNumberEvent().getName();
    }

    /**
     * The date as dd.mm.yyyy, or the number's digits.
     */
    public static String getEventID(BaseNumerologyData data) {
        if (data instanceof DateNumerologyData) {
            DateEvent event = ((DateNumerologyData) data).getDateEvent();
            // Rebuilding a SimpleDate gives the same dd.mm.yyyy text the calculator read its
            // digits from; year 1985, month 3 and day 12 give 12.03.1985.
            return new SimpleDate(event.getYear(), event.getMonth(), event.getDay()).getDateString();
        }
        StringBuilder id = new StringBuilder();
        // The digits are appended in order, so {0,5,0,1} gives "0501" with its leading zero kept.
        for (int digit : ((NumberNumerologyData) data).getNumberEvent().getNumber()) {
            id.append(digit);
        }
        return id.toString();
    }

    public static int[] getMatrix(BaseNumerologyData data) {
        return data.getMatrix();
    }

    /**
     * The argument must be date data, because number data has no transform state and the cast
     * fails on it.
     */
    public static int[] getTransformState(BaseNumerologyData data) {
        return ((DateNumerologyData) data).getTransformState();
    }
}
