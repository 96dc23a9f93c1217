/*
 * A date square that also carries its DateEvent and the per-cell offset from the calculated
 * square, which DateTransformator.transform fills in. Both are set through setters after
 * construction, so a new object has a null event and a state of nine zeros until then.
 */
package com.pelrilin.numerology.Data;

import com.pelrilin.numerology.Data.Type.CalculationMethod;
import com.pelrilin.numerology.Data.Type.EventType;

/**
 * Square of a date. The transform state holds, per cell, the difference from the calculated square.
 */
public class DateNumerologyData extends BaseNumerologyData {

    private DateEvent dateEvent;
    /**
     * Nine zeros means no cell has changed, and DateGrid colours each cell only by the sign of its
     * entry.
     */
    private int[] transformState = new int[9];

    public DateNumerologyData(int[] matrix, int[] workingNumbers) {
        super(matrix, workingNumbers);
    }

    public DateEvent getDateEvent() {
        return dateEvent;
    }

    public void setDateEvent(DateEvent dateEvent) {
        this.dateEvent = dateEvent;
    }

    public int[] getTransformState() {
        return transformState;
    }

    /**
     * The array is stored as given, not copied; transform builds a new one for each result, so
     * results do not share it.
     */
    public void setTransformState(int[] transformState) {
        this.transformState = transformState;
    }

    /**
     * An immutable description of the date entry; DataExtractor rebuilds the dd.mm.yyyy identifier
     * from its year, month and day.
     */
    public static class DateEvent {
        private final int year;
        private final int month;
        private final int day;
        private final String name;
        private final EventType eventType;
        private final CalculationMethod calculationMethod;

        public DateEvent(int year, int month, int day, String name, EventType eventType, CalculationMethod calculationMethod) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.name = name;
            this.eventType = eventType;
            this.calculationMethod = calculationMethod;
        }

        public int getYear() { return year; }
        public int getMonth() { return month; }
        public int getDay() { return day; }
        public String getName() { return name; }
        public EventType getEventType() { return eventType; }
        public CalculationMethod getCalculationMethod() { return calculationMethod; }
    }
}
