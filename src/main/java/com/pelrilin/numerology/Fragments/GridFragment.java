/*
 * Shows one numerology grid inside a fragment and turns touches on it into requests to the host
 * activity, which must implement DataSupplier, MediateRequestor, UndoRequestor and
 * TransformationRequest. Once the view exists, the fragment asks the activity for data, which
 * comes back through receive(). It then builds a DateGrid or NumberGrid under a fixed id and fills
 * in the grid's matrix and name label. Upward flings on a date grid request a transformation of
 * the touched cell. A drawn overlay gesture that scores above 3.0 requests an undo.
 */
package com.pelrilin.numerology.Fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.DataExtractor;
import com.pelrilin.numerology.Data.DateNumerologyData;
import com.pelrilin.numerology.Data.NumberNumerologyData;
import com.pelrilin.numerology.Interfaces.DataSupplier;
import com.pelrilin.numerology.Interfaces.MediateRequestor;
import com.pelrilin.numerology.Interfaces.TransformationRequest;
import com.pelrilin.numerology.Interfaces.UndoRequestor;
import com.pelrilin.numerology.Mediator.Receiver;
import com.pelrilin.numerology.NumerologyGrid.BaseGrid;
import com.pelrilin.numerology.NumerologyGrid.DateGrid;
import com.pelrilin.numerology.NumerologyGrid.NumberGrid;
import com.pelrilin.numerology.R;

import java.io.IOException;
import java.util.List;

public class GridFragment extends Fragment implements Receiver, MediateRequestor, GestureOverlayView.OnGesturePerformedListener, View.OnTouchListener {

    /**
     * Holds the first element of the most recently received list. Its exact runtime class picks
     * the grid type, so a subclass of either data class matches no branch.
     */
    private BaseNumerologyData mNumerologyData;
    private DataSupplier mDataSupplier;
    private MediateRequestor mMediateRequestor;
    private UndoRequestor mUndoRequestor;
    private GestureOverlayView mGestureView;
    private GestureDetectorCompat mGridGestureDetector;
    private GestureLibrary mGestureLib;

    @Override
    public void requestMediation(Receiver fragment) {
        // Do nothing
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // Only the score of the first prediction is checked, not its name, so any library gesture
        // scoring above 3.0 triggers an undo; a score of 2.5, for example, is ignored.
        List<Prediction> predictions = mGestureLib.recognize(gesture);
        if (predictions.size() > 0) {
            Prediction prediction = predictions.get(0);
            if (prediction.score > 3.0) {
                mUndoRequestor.requestUndo(this);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the overlay are also fed to the fling detector, so swipes over the overlay
        // still reach GridGestureListener.
        return mGridGestureDetector.onTouchEvent(event);
    }

    /**
     * Its fields are set at construction through getActivity(), so it can only be created while
     * the fragment is attached, as onAttach does.
     */
    private class GridGestureListener implements GestureDetector.OnGestureListener {
        TransformationRequest transformationRequestListener;
        private final float SCREEN_DENSITY = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        /**
         * Converts 100 dp to pixels with rounding; at density 2.0 that gives 200.5, truncated to
         * 200 px.
         */
        private final int SWIPE_MIN_DISTANCE = (int) (100 * SCREEN_DENSITY + 0.5f);
        /**
         * The platform's minimum fling speed in pixels per second, already scaled for the display.
         */
        private final int SWIPE_THRESHOLD_VELOCITY = ViewConfiguration.get(getActivity().getApplicationContext()).getScaledMinimumFlingVelocity();

        public GridGestureListener() {
            super();
            // Throws ClassCastException if the host activity does not implement
            // TransformationRequest.
            transformationRequestListener = (TransformationRequest) getActivity();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the touch listeners consume ACTION_DOWN, so the rest of the
            // gesture still arrives and onFling can fire.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) { }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) { }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Flings on a number grid are not handled and return false.
            if (mNumerologyData.getClass() == DateNumerologyData.class) {
                // bottom to top swipe
                if(e1.getY() > e2.getY() && (Math.abs(e1.getY() - e2.getY()) > SWIPE_MIN_DISTANCE)
                        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    BaseGrid grid = (BaseGrid) getActivity().findViewById(GRID_ID);
                    // The cell is found from the swipe's starting point. The fragment's tag goes
                    // with it so the activity can tell which fragment asked.
                    int pos = grid.getGridIndex(e1.getX(), e1.getY());
                    transformationRequestListener.requestTransformation(getTag(), pos);
                    result = true;
                }  else if (e1.getY() < e2.getY()
                        && ((e2.getY() - e1.getY()) > SWIPE_MIN_DISTANCE)
                        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * The fixed id under which the current grid view is found and replaced.
     */
    private final int GRID_ID = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each cast throws ClassCastException if the activity lacks that interface.
        mDataSupplier       = (DataSupplier) activity;
        mMediateRequestor   = (MediateRequestor) activity;
        mUndoRequestor      = (UndoRequestor) activity;
        // Built here so both the grid's and the overlay's touch listeners have a detector before
        // any view exists.
        mGridGestureDetector = new GestureDetectorCompat(activity.getApplicationContext(), new GridGestureListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Request data
        mDataSupplier.requestData(this);
        mMediateRequestor.requestMediation(this);

        loadGridView();
        bindDataToView();
        setupGestureOverlay();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the references to the activity once the fragment is detached.
        mDataSupplier = null;
        mMediateRequestor = null;
        mUndoRequestor = null;
        mGridGestureDetector = null;
    }

    private void setupGestureOverlay() {
        // If the library fails to load, the stack trace is printed and the overlay is left
        // unwired, so neither undo gestures nor overlay touch forwarding work.
        mGestureLib = GestureLibraries.fromRawResource(getActivity().getApplicationContext(), R.raw.gestures);
        if (mGestureLib != null) {
            if (!mGestureLib.load()) {
                try {
                    throw new IOException("Can't load gesture library");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Needs a non-null view, which holds because this runs from onViewCreated.
                View root = getView();
                mGestureView = (GestureOverlayView) root.findViewById(R.id.gesture_overlay);
                mGestureView.addOnGesturePerformedListener(this);
                mGestureView.setOnTouchListener(this);
            }
        }
    }

    private void bindDataToView() {
        View root = getView();
        BaseGrid grid = (BaseGrid) root.findViewById(GRID_ID);
        // A DateGrid also gets the transform state; a NumberGrid gets only the matrix.
        if (mNumerologyData.getClass() == DateNumerologyData.class) {
            DateGrid dateGrid = (DateGrid) grid;
            dateGrid.setupMatrix(mNumerologyData.getMatrix(), DataExtractor.getTransformState(mNumerologyData));
        } else if (mNumerologyData.getClass() == NumberNumerologyData.class) {
            grid.setupMatrix(mNumerologyData.getMatrix());
        }

        TextView name = (TextView) root.findViewById(R.id.data_name);
        // Landscape gets weight 0.15 and a single line "name - id". Portrait gets weight 0.1 with
        // the name and id on two lines. Any other orientation keeps weight 0 with a zero height
        // and no text.
        int orientation = getResources().getConfiguration().orientation;
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        if ( orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.weight = 0.15f;
            name.setGravity(Gravity.CENTER);
            name.setText(DataExtractor.getEventName(mNumerologyData) + " - " + DataExtractor.getEventID(mNumerologyData));
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout.weight = 0.1f;
            name.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            name.setText(DataExtractor.getEventName(mNumerologyData) + "\n" + DataExtractor.getEventID(mNumerologyData));
        }
        name.setLayoutParams(layout);
    }

    /**
     * Load the appropriate grid view based on the type of mNumerologyData
     */
    private void loadGridView() {
        View root = getView();
        FrameLayout layout = (FrameLayout) root.findViewById(R.id.grid_fragment);
        // Removing the previous grid keeps repeated calls, such as receive() followed by
        // onViewCreated or triggerReceive, from stacking several grids.
        View view = root.findViewById(GRID_ID);
        if (view != null) {
            layout.removeView(view);
        }

        // If the data is of neither class, grid stays null and setId throws NullPointerException.
        BaseGrid grid = null;
        if (mNumerologyData.getClass() == DateNumerologyData.class) {
            grid = new DateGrid(getActivity());
        } else if (mNumerologyData.getClass() == NumberNumerologyData.class) {
            grid = new NumberGrid(getActivity());
        }

        // Set grid id
        grid.setId(GRID_ID);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(layoutParams);
        layout.addView(grid);

        // Attach on touch listener
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return mGridGestureDetector.onTouchEvent(event);
            }
        });
    }

    /*
        Implement methods from Receiver interface
     */
    // Receive all created data
    @Override
    public void receive(List<BaseNumerologyData> dataList) {
        // Only the first element is used; an empty list throws IndexOutOfBoundsException.
        mNumerologyData = dataList.get(0);
        updateGridView();
    }

    // triggerReceive all created data
    @Override
    public void triggerReceive() {
        // Asks the supplier for data again, then rebuilds the grid from whatever mNumerologyData
        // now holds.
        mDataSupplier.requestData(this);
        updateGridView();
    }

    /**
     * Rebuilds and rebinds only the grid and its label. The gesture overlay, set up once in
     * onViewCreated, is left as it is.
     */
    private void updateGridView() {
        loadGridView();
        bindDataToView();
    }
    /*
        End of Receiver interface implementation
     */
}
