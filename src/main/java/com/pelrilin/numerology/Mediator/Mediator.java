package com.pelrilin.numerology.Mediator;

/**
 * Keeps receivers and tells all of them when the data changes.
 */
public interface Mediator {

    void addFragment(Receiver fragment);

    void triggerBroadcast();
}
