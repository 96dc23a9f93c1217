/*
 * Lays out a comparison-scores pane and two per-record detail panes as child fragments, and lets
 * its owner set the two record names shown in the layout. The children are created only on the
 * first view creation.
 */
package com.pelrilin.numerology.Fragments.Comparison;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrilin.numerology.Fragments.DetailsFragment;
import com.pelrilin.numerology.R;

public class DualDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dual_details_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children are added once, with tags for later lookup; a recreated view gets back the ones
        // that the child manager restores.
        if (getChildFragmentManager().findFragmentByTag("comparison_details") == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.comparison_details, new ComparisonDetailsFragment(), "comparison_details");
            transaction.add(R.id.details_1, new DetailsFragment(), "details_1");
            transaction.add(R.id.details_2, new DetailsFragment(), "details_2");
            // The commit is asynchronous, so the child fragments are not yet attached when
            // onViewCreated returns.
            transaction.commit();
        }
    }

    /**
     * Callable only after the view is created, since getView() is null before that; data1 fills
     * the first name view and data2 the second.
     */
    public void setTextView(String data1, String data2){
        View view = getView();

        TextView data1NameView = view.findViewById(R.id.data1_name);
        data1NameView.setText(data1);

        TextView data2NameView = view.findViewById(R.id.data2_name);
        data2NameView.setText(data2);
    }
}
