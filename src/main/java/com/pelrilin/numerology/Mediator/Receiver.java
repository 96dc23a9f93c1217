package com.pelrilin.numerology.Mediator;

import com.pelrilin.numerology.Data.BaseNumerologyData;

import java.util.List;

/**
 * A view of numerology data: receive hands it the data, triggerReceive tells it that the data changed.
 */
public interface Receiver {

    void receive(List<BaseNumerologyData> dataList);

    void triggerReceive();
}
