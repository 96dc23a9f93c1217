package com.pelrilin.numerology.Mediator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the receivers in the order they registered and calls triggerReceive on each on a broadcast.
 */
public class DataMediator implements Mediator {
    private final List<Receiver> mReceivers = new ArrayList<Receiver>();

    @Override
    public void addFragment(Receiver fragment) {
        mReceivers.add(fragment);
    }

    @Override
    public void triggerBroadcast() {
        for (Receiver receiver : mReceivers) {
            receiver.triggerReceive();
        }
    }
}
