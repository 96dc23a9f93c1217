package com.pelrilin.numerology.Interfaces;

import android.support.v4.app.Fragment;

/**
 * Hands a fragment the data it shows, through the fragment's Receiver callback.
 */
public interface DataSupplier {

    void requestData(Fragment fragment);
}
