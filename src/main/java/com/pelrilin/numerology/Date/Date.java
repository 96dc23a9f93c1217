/*
 * Read-only view of a calendar date as numbers plus display text.
 */
package com.pelrilin.numerology.Date;

public interface Date {

    public int getYear ();
    public int getMonth();
    public int getDay();

    public String getDateString ();

}
