package com.pelrilin.numerology.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one entry, oldest first: the calculated item, then one for each transformation.
 */
public class Event<T> {

    private List<T> mNumerologyData = new ArrayList<T>();

    public Event(T data) {
        mNumerologyData.add(data);
    }

    /**
     * The calculated item.
     */
    public T getData() {
        return mNumerologyData.get(0);
    }

    /**
     * The newest item.
     */
    public T getLastItem() {
        return mNumerologyData.get(mNumerologyData.size() - 1);
    }

    public void addItem(T data) {
        mNumerologyData.add(data);
    }

    /**
     * Removes the newest item; the calculated item always stays.
     */
    public void removeLastItem() {
        if (mNumerologyData.size() > 1) {
            mNumerologyData.remove(mNumerologyData.size() - 1);
        }
    }
}
