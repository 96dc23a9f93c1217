package com.pelrilin.numerology.Interfaces;

import com.pelrilin.numerology.Calculation.DateTransformator;

/**
 * Gets the choice made in the transformation dialog.
 */
public interface TransformationButtonClickListener {

    void onTransfromButtonPushed(DateTransformator.TransformType transformType);

    void onSimulationButtonPushed(int numberIndex);
}
