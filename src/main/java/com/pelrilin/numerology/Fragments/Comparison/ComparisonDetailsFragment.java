/*
 * Shows four compatibility scores for a pair of numerology records in a details view. When
 * attached, the host activity is cast to a data supplier and a mediation requestor. Once the view
 * exists, the fragment registers itself with both. Data arrives through receive, which takes the
 * first two records, computes the scores with SupplementalCalculator and redraws. triggerReceive
 * asks the supplier for data again, and if nothing has arrived when onViewCreated draws, each
 * score shows 0.00 because float fields default to zero.
 */
package com.pelrilin.numerology.Fragments.Comparison;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrilin.numerology.Calculation.Support.SupplementalCalculator;
import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.DataExtractor;
import com.pelrilin.numerology.Data.Type.Stability;
import com.pelrilin.numerology.Interfaces.DataSupplier;
import com.pelrilin.numerology.Interfaces.MediateRequestor;
import com.pelrilin.numerology.Mediator.Receiver;
import com.pelrilin.numerology.R;

import java.text.DecimalFormat;
import java.util.List;

public class ComparisonDetailsFragment extends Fragment implements Receiver {

    private DataSupplier mDataSupplier;
    private MediateRequestor mMediateRequestor;

    private BaseNumerologyData mNumerologyData1;
    private BaseNumerologyData mNumerologyData2;

    private float mSimilarity;
    private float mApproachability;
    private float mSpiritualStability;
    private float mPhysicalStability;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both DataSupplier and MediateRequestor, or these casts
        // throw ClassCastException when the fragment is attached.
        mDataSupplier = (DataSupplier) activity;
        mMediateRequestor = (MediateRequestor)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing these drops the references to the activity, so triggerReceive is only usable
        // between attach and detach.
        mDataSupplier = null;
        mMediateRequestor = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dual_comparison_details_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration waits until here rather than onAttach because receive calls refreshView,
        // which needs getView() to be non-null.
        mDataSupplier.requestData(this);
        mMediateRequestor.requestMediation(this);

        refreshView();
    }

    @Override
    public void receive(List<BaseNumerologyData> data) {
        // The list must hold at least two records, or get throws IndexOutOfBoundsException;
        // entries after the second are ignored.
        mNumerologyData1 = data.get(0);
        mNumerologyData2 = data.get(1);

        // Scores are computed before the redraw so the view shows the values for the records just
        // received.
        calcCompatibility();
        refreshView();
    }

    @Override
    public void triggerReceive() {
        mDataSupplier.requestData(this);
    }

    private void refreshView(){
        View view = getView();
        // The string array needs at least four entries; indexes 0 to 3 label the four category
        // views in order.
        String[] category = getResources().getStringArray(R.array.comparison_general_category);

        TextView category1View = view.findViewById(R.id.general_category_1);
        category1View.setText(category[0]);

        // Two fixed decimals with at least one integer digit, so 0.5f shows as "0.50" and 3f as
        // "3.00".
        DecimalFormat formatter = new DecimalFormat("0.00");

        TextView category2View = view.findViewById(R.id.general_category_2);
        category2View.setText(category[1]);

        TextView category3View = view.findViewById(R.id.general_category_3);
        category3View.setText(category[2]);

        TextView category4View = view.findViewById(R.id.general_category_4);
        category4View.setText(category[3]);

        TextView item1View = view.findViewById(R.id.general_item_1);
        item1View.setText(formatter.format(mSimilarity));

        TextView item2View = view.findViewById(R.id.general_item_2);
        item2View.setText(formatter.format(mApproachability));

        TextView item3View = view.findViewById(R.id.general_item_3);
        item3View.setText(formatter.format(mSpiritualStability));

        TextView item4View = view.findViewById(R.id.general_item_4);
        item4View.setText(formatter.format(mPhysicalStability));
    }

    /**
     * The first record is the left side and the second the right for every score; matrices feed
     * similarity and approachability, and each stability type feeds its own score.
     */
    private void calcCompatibility() {
        int[] leftMatrix = DataExtractor.getMatrix(mNumerologyData1);
        int[] rightMatrix = DataExtractor.getMatrix(mNumerologyData2);

        int leftSpiritStability = mNumerologyData1.getStability().get(Stability.Type.SPIRITUAL_STABILITY);
        int rightSpiritStability = mNumerologyData2.getStability().get(Stability.Type.SPIRITUAL_STABILITY);

        int leftPhysicStability = mNumerologyData1.getStability().get(Stability.Type.PHYSICAL_STABILITY);
        int rightPhysicStability = mNumerologyData2.getStability().get(Stability.Type.PHYSICAL_STABILITY);

        mSimilarity = SupplementalCalculator.calcsimilarity(leftMatrix, rightMatrix);
        mApproachability = SupplementalCalculator.calcApproachability(leftMatrix, rightMatrix);
        mSpiritualStability = SupplementalCalculator.calcSpiritualStability(leftSpiritStability, rightSpiritStability);
        mPhysicalStability = SupplementalCalculator.calcPhysicalStability(leftPhysicStability, rightPhysicStability);
    }
}
