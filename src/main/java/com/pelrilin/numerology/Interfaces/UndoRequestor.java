package com.pelrilin.numerology.Interfaces;

import com.pelrilin.numerology.Mediator.Receiver;

/**
 * Asks to take back the last transformation of the entry the receiver shows.
 */
public interface UndoRequestor {

    void requestUndo(Receiver fragment);
}
