package com.pelrilin.numerology.NumerologyGrid;

import android.content.Context;
import android.graphics.Color;

/**
 * The square of a date entry; cells that a transformation changed are coloured, green where digits
 * were gained and red where they were lost.
 */
public class DateGrid extends BaseGrid {

    private int[] mTransformState = new int[9];

    public DateGrid(Context context) {
        super(context);
    }

    public void setupMatrix(int[] matrix, int[] transformState) {
        mTransformState = transformState;
        setupMatrix(matrix);
    }

    @Override
    public int getCellColor(int index) {
        if (mTransformState[index] > 0) {
            return Color.rgb(0xA5, 0xD6, 0xA7);
        } else if (mTransformState[index] < 0) {
            return Color.rgb(0xEF, 0x9A, 0x9A);
        }
        return Color.TRANSPARENT;
    }
}
