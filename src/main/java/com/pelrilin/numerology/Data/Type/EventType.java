/*
 * Three categories: men, woman and event, with no fields or methods.
 */
package com.pelrilin.numerology.Data.Type;

public enum   EventType {
    MEN,
    WOMAN,
    EVENT
}
