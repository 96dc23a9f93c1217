package com.pelrilin.numerology.Data;

import com.pelrilin.numerology.Data.Type.Stability;

/**
 * A calculated numerology square (matrix index i counts the digit i + 1), its stability and the
 * four working numbers it was built from.
 */
public abstract class BaseNumerologyData {

    private int[] matrix;
    private Stability stability;
    private int[] workingNumbers;

    protected BaseNumerologyData(int[] matrix, int[] workingNumbers) {
        this.matrix = matrix;
        this.workingNumbers = workingNumbers;
        this.stability = new Stability(matrix);
    }

    public int[] getMatrix() {
        return matrix;
    }

    public Stability getStability() {
        return stability;
    }

    public int[] getWorkingNumbers() {
        return workingNumbers;
    }
}
