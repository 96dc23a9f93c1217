/*
 * A fragment that shows the working numbers and stability of the first item in the list it is
 * given. The host activity must implement DataSupplier and MediateRequestor. Once the view exists,
 * the fragment asks for its data and registers with the mediator. Each later broadcast makes it
 * request data again, which arrives through receive and fills the three text views.
 */
package com.pelrilin.numerology.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.Type.Stability;
import com.pelrilin.numerology.Interfaces.DataSupplier;
import com.pelrilin.numerology.Interfaces.MediateRequestor;
import com.pelrilin.numerology.Mediator.Receiver;
import com.pelrilin.numerology.R;

import java.util.List;

/**
 * Shows one entry's four working numbers and its spiritual and physical stability.
 */
public class DetailsFragment extends Fragment implements Receiver {

    private DataSupplier mDataSupplier;
    private MediateRequestor mMediateRequestor;
    private BaseNumerologyData mNumerologyData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws a ClassCastException at attach time if the activity does not implement
        // either interface.
        mDataSupplier = (DataSupplier) activity;
        mMediateRequestor = (MediateRequestor) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the references stops the fragment from holding on to the activity after it is
        // detached.
        mDataSupplier = null;
        mMediateRequestor = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.details_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // receive may run during this call, and refreshView reads getView, so the request waits
        // until the view has been created.
        mDataSupplier.requestData(this);
        mMediateRequestor.requestMediation(this);
    }

    @Override
    public void receive(List<BaseNumerologyData> dataList) {
        // The list must hold at least one item; only the first one is shown.
        mNumerologyData = dataList.get(0);
        refreshView();
    }

    @Override
    public void triggerReceive() {
        // A broadcast only signals that something changed; the fresh data comes back through
        // receive after a new request.
        mDataSupplier.requestData(this);
    }

    private void refreshView() {
        View view = getView();
        // Indexes 0 to 3 hold stepOne to stepFour, and they are passed to the string in that
        // order.
        int[] numbers = mNumerologyData.getWorkingNumbers();
        TextView workingNumbers = view.findViewById(R.id.working_numbers);
        workingNumbers.setText(getString(R.string.details_working_numbers, numbers[0], numbers[1], numbers[2], numbers[3]));
        TextView spiritual = view.findViewById(R.id.spiritual_stability);
        spiritual.setText(getString(R.string.details_spiritual_stability,
                mNumerologyData.getStability().get(Stability.Type.SPIRITUAL_STABILITY)));
        TextView physical = view.findViewById(R.id.physical_stability);
        physical.setText(getString(R.string.details_physical_stability,
                mNumerologyData.getStability().get(Stability.Type.PHYSICAL_STABILITY)));
    }
}
