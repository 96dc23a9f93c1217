/*
 * Headless fragment that holds two lists of numerology events, one per pane, and keeps them across
 * activity recreation. PaneIdentifier picks the list for each accessor. Only setEventData notifies
 * the mediator; setEventList and addEventData change the lists without a broadcast. setMediator
 * must be called before setEventData, because the broadcast uses the mediator field.
 */
package com.pelrilin.numerology.Fragments.Comparison.Headless;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.Event;
import com.pelrilin.numerology.Mediator.Mediator;

import java.util.ArrayList;
import java.util.List;

public class DualDataHolderFragment extends Fragment {
    /**
     * Both lists start empty; setEventList stores the caller's list object itself, so later
     * changes the caller makes to it appear here too.
     */
    private List<Event<BaseNumerologyData>> mLeftPaneData;
    private List<Event<BaseNumerologyData>> mRightPaneData;

    private Mediator mediator;

    public enum PaneIdentifier{
        LEFT_PANE,
        RIGHT_PANE
    }

    public DualDataHolderFragment(){
        mLeftPaneData = new ArrayList<>();
        mRightPaneData = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null gives the fragment no UI; it exists only to hold state.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Retaining the instance keeps both lists and the mediator when the activity is recreated.
        setRetainInstance(true);
    }

    /**
     * Returns the live list rather than a copy, so edits through it change the held data without a
     * mediator broadcast.
     */
    public List<Event<BaseNumerologyData>> getEventData(PaneIdentifier paneID){
        List<Event<BaseNumerologyData>> data;
        switch(paneID){
            case LEFT_PANE:
                data = mLeftPaneData;
                break;
            case RIGHT_PANE:
                data = mRightPaneData;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return data;
    }

    /**
     * The index must be in 0 to size-1 for the chosen pane, or get throws
     * IndexOutOfBoundsException.
     */
    public Event<BaseNumerologyData> getEventData(int index, PaneIdentifier paneID){
        Event<BaseNumerologyData> data;
        switch(paneID){
            case LEFT_PANE:
                data = mLeftPaneData.get(index);
                break;
            case RIGHT_PANE:
                data = mRightPaneData.get(index);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return data;
    }

    /**
     * List.set only replaces an existing entry, so the index must be below the pane's size; use
     * addEventData to append.
     */
    public void setEventData(Event<BaseNumerologyData> numerologyData, int index, PaneIdentifier paneIdentifier) {
        switch(paneIdentifier){
            case LEFT_PANE:
                mLeftPaneData.set(index, numerologyData);
                break;
            case RIGHT_PANE:
                mRightPaneData.set(index, numerologyData);
                break;
        }
        // The broadcast follows the write so receivers see the new entry; it fails if setMediator
        // has not been called.
        mediator.triggerBroadcast();
    }

    public void setEventList(List<Event<BaseNumerologyData>> dataList, PaneIdentifier paneIdentifier) {
        switch(paneIdentifier){
            case LEFT_PANE:
                mLeftPaneData = dataList;
                break;
            case RIGHT_PANE:
                mRightPaneData = dataList;
                break;
        }
    }

    public void addEventData(Event<BaseNumerologyData> event, PaneIdentifier paneIdentifier){
        switch(paneIdentifier){
            case LEFT_PANE:
                mLeftPaneData.add(event);
                break;
            case RIGHT_PANE:
                mRightPaneData.add(event);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * True when either pane has no events, e.g. three left entries and zero right entries give
     * true.
     */
    public boolean isEmpty(){
        return mLeftPaneData.size() == 0 || mRightPaneData.size() == 0;
    }

    public void setMediator(Mediator mediator){
        this.mediator = mediator;
    }

    public Mediator getMediator(){
        return mediator;
    }
}
