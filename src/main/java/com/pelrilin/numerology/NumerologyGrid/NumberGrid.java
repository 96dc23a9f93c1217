package com.pelrilin.numerology.NumerologyGrid;

import android.content.Context;

/**
 * The square of a number entry.
 */
public class NumberGrid extends BaseGrid {

    public NumberGrid(Context context) {
        super(context);
    }
}
