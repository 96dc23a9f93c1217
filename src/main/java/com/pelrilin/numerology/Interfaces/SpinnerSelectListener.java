package com.pelrilin.numerology.Interfaces;

/**
 * Gets the selected positions of the left and right spinners together.
 */
public interface SpinnerSelectListener {

    void onSelect(int leftIndex, int rightIndex);
}
