/*
 * Holds a year, month and day as given, unchecked, and formats them as zero-padded dd.mm.yyyy
 * text.
 */
package com.pelrilin.numerology.Date;

import java.util.Locale;

/**
 * Plain date value; the text form is dd.mm.yyyy.
 */
public class SimpleDate implements Date {

    private final int year;
    private final int month;
    private final int day;

    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }

    public String getDateString() {
        // Locale.US keeps the digits ASCII, the only characters Conversion reads; for example, day
        // 4, month 7, year 1990 gives "04.07.1990".
        return String.format(Locale.US, "%02d.%02d.%04d", day, month, year);
    }
}
