package com.pelrilin.numerology.Interfaces;

import com.pelrilin.numerology.Mediator.Receiver;

/**
 * Registers a receiver with the mediator, so that it is told of every data change.
 */
public interface MediateRequestor {

    void requestMediation(Receiver fragment);
}
