package com.pelrilin.numerology.Interfaces;

/**
 * Asks for the transformations of one cell (matrix index) of the grid in the pane tagged fragmentTag.
 */
public interface TransformationRequest {

    void requestTransformation(String fragmentTag, int numberIndex);
}
