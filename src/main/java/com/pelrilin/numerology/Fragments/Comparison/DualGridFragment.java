/*
 * Shows two grid panes side by side with a spinner above each, filled from the "left_pane" and
 * "right_pane" string lists in the arguments. Selections are reported to the host activity as a
 * pair of positions. Both spinners share one listener, which suppresses the first selection
 * callback and then sends both spinners' current positions on each later change, whichever spinner
 * moved. Detaching resets the suppression flag, so a reattached fragment skips its first callback
 * again.
 */
package com.pelrilin.numerology.Fragments.Comparison;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.pelrilin.numerology.Fragments.GridFragment;
import com.pelrilin.numerology.Interfaces.SpinnerSelectListener;
import com.pelrilin.numerology.R;

import java.util.ArrayList;

public class DualGridFragment extends Fragment {
    /**
     * Cleared by the first onItemSelected callback from either spinner; only that single callback
     * is suppressed.
     */
    private boolean mFirstPass = true;
    private SpinnerSelectListener mSpinnerSelect;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SpinnerSelectListener, or this cast throws
        // ClassCastException on attach.
        mSpinnerSelect = (SpinnerSelectListener)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSpinnerSelect = null;
        mFirstPass = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grids are added once; a recreated view gets back the ones the child manager restores.
        if (getChildFragmentManager().findFragmentByTag("left_pane") == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.add(R.id.left_pane, new GridFragment(), "left_pane");
            transaction.add(R.id.right_pane, new GridFragment(), "right_pane");

            transaction.commit();
        }

        // Arguments must be set with both string lists before the fragment is shown; without them
        // getArguments() returns null and this step throws.
        Bundle bundle = getArguments();
        // Spinners are rebuilt on every view creation, including after recreation, while the grid
        // panes are not.
        setupSpinners(bundle.getStringArrayList("left_pane"),
                bundle.getStringArrayList("right_pane"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dual_grid_view, container, false);
    }

    public void setupSpinners(ArrayList<String> listLeft, ArrayList<String> listRight) {
        View view = getView();

        Spinner spinnerLeft = view.findViewById(R.id.spinner_left);
        Spinner spinnerRight = view.findViewById(R.id.spinner_right);

        ArrayAdapter<String> adapterLeft = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listLeft);
        ArrayAdapter<String> adapterRight = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listRight);

        spinnerLeft.setAdapter(adapterLeft);
        spinnerRight.setAdapter(adapterRight);

        // Sharing one listener works because the handler reads both spinners itself and never uses
        // the callback's own position argument.
        spinnerLeft.setOnItemSelectedListener(onSpinnerItemSelect);
        spinnerRight.setOnItemSelectedListener(onSpinnerItemSelect);
    }

    private final AdapterView.OnItemSelectedListener onSpinnerItemSelect = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Example: with the left spinner at 2, picking item 1 on the right calls onSelect(2,
            // 1).
            if(!mFirstPass) {
                Spinner spinnerLeft = getView().findViewById(R.id.spinner_left);
                Spinner spinnerRight = getView().findViewById(R.id.spinner_right);

                mSpinnerSelect.onSelect(spinnerLeft.getSelectedItemPosition(),
                        spinnerRight.getSelectedItemPosition());
            }
            else if(mFirstPass){
                mFirstPass = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
