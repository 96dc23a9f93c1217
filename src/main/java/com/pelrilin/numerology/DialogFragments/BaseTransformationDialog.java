/*
 * Shows a dialog of twelve date-transformation buttons, reveals and enables those whose
 * TransformType is in the current set, and reports the type of a pressed button to the host
 * activity before closing. The host activity is cast to TransformationButtonClickListener when the
 * fragment attaches, and that reference is cleared on detach. Once the view exists, onViewCreated
 * wires every button to onClick. It then either enables buttons from mTransformTypes on a fresh
 * start, or copies back the visibility and enabled flags that onSaveInstanceState wrote to the
 * Bundle. setTransformTypes lets a caller swap the set while the dialog is showing by hiding all
 * twelve buttons and re-enabling the chosen ones. onClick turns a view id into a TransformType
 * through getTransformType, so the id lists in these methods must stay in step.
 */
package com.pelrilin.numerology.DialogFragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelrilin.numerology.Calculation.DateTransformator.TransformType;
import com.pelrilin.numerology.Interfaces.TransformationButtonClickListener;
import com.pelrilin.numerology.R;

import java.util.HashSet;
import java.util.Set;

/**
 * One instance is the click listener for all of its buttons, so the id of the clicked view alone
 * decides which TransformType is reported.
 */
public class BaseTransformationDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Host activity, set in onAttach and nulled in onDetach; onClick calls it without a null
     * check, so clicks are only handled while the fragment is attached.
     */
    private TransformationButtonClickListener mTransformationButtonClickListener;
    /**
     * Types whose buttons should be shown. It starts as an empty set, so a dialog built by the
     * no-argument constructor enables nothing in activateTransformButtons and relies on saved
     * state or setTransformTypes instead.
     */
    private Set<TransformType> mTransformTypes = new HashSet<>();

    /**
     * Keeps the caller's set itself rather than a copy, so later changes the caller makes to that
     * set are seen by activateTransformButtons. The set is never written to the Bundle, so after
     * recreation only the saved button flags survive.
     */
    public BaseTransformationDialog(Set<TransformType> transformTypes) {
        mTransformTypes = transformTypes;
    }

    //needed so the framework can recreate the dialog, e.g. on orientation change
    public BaseTransformationDialog(){}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host activity does not implement
        // TransformationButtonClickListener, so any activity that shows this dialog must implement
        // it.
        mTransformationButtonClickListener = (TransformationButtonClickListener) activity;
    }

    public void onDetach(){
        super.onDetach();

        // After this the fragment holds no reference to the activity, and a click handled after
        // detaching would fail on the null listener.
        mTransformationButtonClickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are bound each time the view is created, and before the buttons are shown or
        // restored, because a recreated view has new Button objects with no listeners attached.
        bindClickEvent();

        // A null Bundle means a first showing, so the state comes from mTransformTypes. Buttons
        // not in the set keep the visibility and enabled state they were inflated with.
        if (savedInstanceState == null){
            activateTransformButtons();
        }else {
            // On recreation the saved flags are applied instead, because the framework rebuilds
            // the fragment through the no-argument constructor and mTransformTypes is then the
            // empty set.
            restoreTransformButtonsState(savedInstanceState);
        }
    }

    /**
     * Returns the layout that must contain every button id used by the other methods. findViewById
     * returns null for an id the layout lacks, and the following setOnClickListener or
     * setVisibility call would then throw NullPointerException.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        return inflater.inflate(R.layout.quicktransform_dialog, container, false);

    }

    /**
     * Binds the twelve transformation buttons; btn_simulate, which getTransformType also maps, is
     * not bound here. It reads getView(), so it only works from onViewCreated onward, when the
     * inflated layout is available.
     */
    protected void bindClickEvent(){
        View view = getView();

        Button oneEightTwoButton = (Button) view.findViewById(R.id.btn_one_eight_two);
        oneEightTwoButton.setOnClickListener(this);

        Button oneEightFourButton = (Button) view.findViewById(R.id.btn_one_eight_four);
        oneEightFourButton.setOnClickListener(this);

        Button eightOneTwoButton = (Button) view.findViewById(R.id.btn_eight_one_two);
        eightOneTwoButton.setOnClickListener(this);

        Button eightOneFourButton = (Button) view.findViewById(R.id.btn_eight_one_four);
        eightOneFourButton.setOnClickListener(this);

        Button sixSevenTwoButton = (Button) view.findViewById(R.id.btn_six_seven_two);
        sixSevenTwoButton.setOnClickListener(this);

        Button sixSevenFourButton = (Button) view.findViewById(R.id.btn_six_seven_four);
        sixSevenFourButton.setOnClickListener(this);

        Button sevenSixTwoButton = (Button) view.findViewById(R.id.btn_seven_six_two);
        sevenSixTwoButton.setOnClickListener(this);

        Button sevenSixFourButton = (Button) view.findViewById(R.id.btn_seven_six_four);
        sevenSixFourButton.setOnClickListener(this);

        Button twoFourButton = (Button) view.findViewById(R.id.btn_two_four);
        twoFourButton.setOnClickListener(this);

        Button fourTwoButton = (Button) view.findViewById(R.id.btn_four_two);
        fourTwoButton.setOnClickListener(this);

        Button fiveNineButton = (Button) view.findViewById(R.id.btn_five_nine);
        fiveNineButton.setOnClickListener(this);

        Button nineFiveButton = (Button) view.findViewById(R.id.btn_nine_five);
        nineFiveButton.setOnClickListener(this);
    }

    /**
     * Only turns buttons on: each type in mTransformTypes makes its button VISIBLE and enabled,
     * and nothing is hidden, so hiding leftovers needs resetTransformButtons first, as
     * setTransformTypes does. For example, the set {TWO_FOUR, NINE_FIVE} shows btn_two_four and
     * btn_nine_five and leaves the other ten as they were.
     */
    private void activateTransformButtons() {
        // An empty set leaves every button untouched. A type with no case below, such as
        // SIMULATION, falls through the switch and changes nothing.
        for (TransformType transType : mTransformTypes) {
            View view = getView();
            switch (transType) {
                case ONE_EIGHT_TWO:{
                    Button oneEightTwoButton = (Button) view.findViewById(R.id.btn_one_eight_two);
                    oneEightTwoButton.setVisibility(View.VISIBLE);
                    oneEightTwoButton.setEnabled(true);
                    break;
                }

                case ONE_EIGHT_FOUR:{
                    Button oneEightFourButton = (Button) view.findViewById(R.id.btn_one_eight_four);
                    oneEightFourButton.setVisibility(View.VISIBLE);
                    oneEightFourButton.setEnabled(true);
                    break;
                }

                case EIGHT_ONE_TWO:{
                    Button eightOneTwoButton = (Button) view.findViewById(R.id.btn_eight_one_two);
                    eightOneTwoButton.setVisibility(View.VISIBLE);
                    eightOneTwoButton.setEnabled(true);
                    break;
                }

                case EIGHT_ONE_FOUR:{
                    Button eightOneFourButton = (Button) view.findViewById(R.id.btn_eight_one_four);
                    eightOneFourButton.setVisibility(View.VISIBLE);
                    eightOneFourButton.setEnabled(true);
                    break;
                }

                case SIX_SEVEN_TWO:{
                    Button sixSevenTwoButton = (Button) view.findViewById(R.id.btn_six_seven_two);
                    sixSevenTwoButton.setVisibility(View.VISIBLE);
                    sixSevenTwoButton.setEnabled(true);
                    break;
                }

                case SIX_SEVEN_FOUR:{
                    Button sixSevenFourButton = (Button) view.findViewById(R.id.btn_six_seven_four);
                    sixSevenFourButton.setVisibility(View.VISIBLE);
                    sixSevenFourButton.setEnabled(true);
                    break;
                }

                case SEVEN_SIX_TWO:{
                    Button sevenSixTwoButton = (Button) view.findViewById(R.id.btn_seven_six_two);
                    sevenSixTwoButton.setVisibility(View.VISIBLE);
                    sevenSixTwoButton.setEnabled(true);
                    break;
                }

                case SEVEN_SIX_FOUR:{
                    Button sevenSixFourButton = (Button) view.findViewById(R.id.btn_seven_six_four);
                    sevenSixFourButton.setVisibility(View.VISIBLE);
                    sevenSixFourButton.setEnabled(true);
                    break;
                }

                case TWO_FOUR:{
                    Button twoFourButton = (Button) view.findViewById(R.id.btn_two_four);
                    twoFourButton.setVisibility(View.VISIBLE);
                    twoFourButton.setEnabled(true);
                    break;
                }

                case FOUR_TWO:{
                    Button fourTwoButton = (Button) view.findViewById(R.id.btn_four_two);
                    fourTwoButton.setVisibility(View.VISIBLE);
                    fourTwoButton.setEnabled(true);
                    break;
                }

                case FIVE_NINE:{
                    Button fiveNineButton = (Button) view.findViewById(R.id.btn_five_nine);
                    fiveNineButton.setVisibility(View.VISIBLE);
                    fiveNineButton.setEnabled(true);
                    break;
                }

                case NINE_FIVE:{
                    Button nineFiveButton = (Button) view.findViewById(R.id.btn_nine_five);
                    nineFiveButton.setVisibility(View.VISIBLE);
                    nineFiveButton.setEnabled(true);
                    break;
                }


            }
        }
    }

    //replaces the available transform types and refreshes the buttons
    public void setTransformTypes(Set<TransformType> transformButtonTypes){
        // Stores the new set by reference, as the constructor does. The view must already exist
        // because both helpers below call getView() and findViewById on it.
        mTransformTypes = transformButtonTypes;

        // Hiding and disabling all twelve first is what removes buttons left from the previous
        // set; without it activateTransformButtons would only add to them. Example: going from
        // {ONE_EIGHT_TWO} to {FOUR_TWO} ends with only btn_four_two shown.
        resetTransformButtons();
        activateTransformButtons();
    }

    /**
     * Puts every one of the twelve buttons into the same off state, GONE (taking no layout space)
     * and disabled. This is the pair of flags that activateTransformButtons turns back on and that
     * onSaveInstanceState records.
     */
    private void resetTransformButtons() {
        View view = getView();

        Button oneEightTwoButton = (Button) view.findViewById(R.id.btn_one_eight_two);
        oneEightTwoButton.setVisibility(View.GONE);
        oneEightTwoButton.setEnabled(false);

        Button oneEightFourButton = (Button) view.findViewById(R.id.btn_one_eight_four);
        oneEightFourButton.setVisibility(View.GONE);
        oneEightFourButton.setEnabled(false);

        Button eightOneTwoButton = (Button) view.findViewById(R.id.btn_eight_one_two);
        eightOneTwoButton.setVisibility(View.GONE);
        eightOneTwoButton.setEnabled(false);

        Button eightOneFourButton = (Button) view.findViewById(R.id.btn_eight_one_four);
        eightOneFourButton.setVisibility(View.GONE);
        eightOneFourButton.setEnabled(false);

        Button sixSevenTwoButton = (Button) view.findViewById(R.id.btn_six_seven_two);
        sixSevenTwoButton.setVisibility(View.GONE);
        sixSevenTwoButton.setEnabled(false);

        Button sixSevenFourButton = (Button) view.findViewById(R.id.btn_six_seven_four);
        sixSevenFourButton.setVisibility(View.GONE);
        sixSevenFourButton.setEnabled(false);

        Button sevenSixTwoButton = (Button) view.findViewById(R.id.btn_seven_six_two);
        sevenSixTwoButton.setVisibility(View.GONE);
        sevenSixTwoButton.setEnabled(false);

        Button sevenSixFourButton = (Button) view.findViewById(R.id.btn_seven_six_four);
        sevenSixFourButton.setVisibility(View.GONE);
        sevenSixFourButton.setEnabled(false);

        Button twoFourButton = (Button) view.findViewById(R.id.btn_two_four);
        twoFourButton.setVisibility(View.GONE);
        twoFourButton.setEnabled(false);

        Button fourTwoButton = (Button) view.findViewById(R.id.btn_four_two);
        fourTwoButton.setVisibility(View.GONE);
        fourTwoButton.setEnabled(false);

        Button fiveNineButton = (Button) view.findViewById(R.id.btn_five_nine);
        fiveNineButton.setVisibility(View.GONE);
        fiveNineButton.setEnabled(false);

        Button nineFiveButton = (Button) view.findViewById(R.id.btn_nine_five);
        nineFiveButton.setVisibility(View.GONE);
        nineFiveButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Throws IllegalArgumentException, before the listener or dismiss is reached, for a view
        // id that getTransformType does not list.
        TransformType transformType = getTransformType(view.getId());

        // SIMULATION is never passed to the listener, so that button only closes the dialog. Every
        // other type is sent to the host activity before dismissal.
        if (transformType != TransformType.SIMULATION)
            mTransformationButtonClickListener.onTransfromButtonPushed(transformType);

        // Dismissal follows every click that maps to a type, so the dialog allows one choice per
        // showing.
        dismiss();
    }

    /**
     * Maps a button id to its TransformType with one case per id. The result is never null,
     * because an unknown id throws instead of returning the initial null. Being protected, it can
     * be called or overridden by a subclass.
     */
    protected TransformType getTransformType(int id) {
        TransformType transformType = null;
        switch(id){
            case R.id.btn_one_eight_two:{
                transformType = TransformType.ONE_EIGHT_TWO;
                break;
            }

            case R.id.btn_one_eight_four:{
                transformType = TransformType.ONE_EIGHT_FOUR;
                break;
            }

            case R.id.btn_eight_one_two:{
                transformType = TransformType.EIGHT_ONE_TWO;
                break;
            }

            case R.id.btn_eight_one_four:{
                transformType = TransformType.EIGHT_ONE_FOUR;
                break;
            }

            case R.id.btn_six_seven_two:{
                transformType = TransformType.SIX_SEVEN_TWO;
                break;
            }

            case R.id.btn_six_seven_four:{
                transformType = TransformType.SIX_SEVEN_FOUR;
                break;
            }

            case R.id.btn_seven_six_two:{
                transformType = TransformType.SEVEN_SIX_TWO;
                break;
            }

            case R.id.btn_seven_six_four:{
                transformType = TransformType.SEVEN_SIX_FOUR;
                break;
            }

            case R.id.btn_two_four:{
                transformType = TransformType.TWO_FOUR;
                break;
            }

            case R.id.btn_four_two:{
                transformType = TransformType.FOUR_TWO;
                break;
            }

            case R.id.btn_five_nine:{
                transformType = TransformType.FIVE_NINE;
                break;
            }

            case R.id.btn_nine_five:{
                transformType = TransformType.NINE_FIVE;
                break;
            }

            case R.id.btn_simulate:{
                transformType = TransformType.SIMULATION;
                break;
            }

            // Fails fast on an id with no mapping, so a new button that is bound to this listener
            // needs a case here before it can be clicked.
            default:
                throw new IllegalArgumentException();
        }
        return transformType;
    }

    /**
     * Saves two values per button, under keys of the form name_enabled and name_visibility.
     * restoreTransformButtonsState reads the same keys, so a renamed key must change in both
     * places. It calls getView() directly, so it relies on the view still existing when the
     * framework saves state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        View view = getView();

        Button oneEightTwoButton = (Button) view.findViewById(R.id.btn_one_eight_two);
        outState.putBoolean("one_eight_two_enabled", oneEightTwoButton.isEnabled());
        // Visibility is stored as the raw View constant (VISIBLE, INVISIBLE or GONE) and is passed
        // back unchanged to setVisibility on restore.
        outState.putInt("one_eight_two_visibility", oneEightTwoButton.getVisibility());

        Button oneEightFourButton = (Button) view.findViewById(R.id.btn_one_eight_four);
        outState.putBoolean("one_eight_four_enabled", oneEightFourButton.isEnabled());
        outState.putInt("one_eight_four_visibility", oneEightFourButton.getVisibility());

        Button eightOneTwoButton = (Button) view.findViewById(R.id.btn_eight_one_two);
        outState.putBoolean("eight_one_two_enabled", eightOneTwoButton.isEnabled());
        outState.putInt("eight_one_two_visibility", eightOneTwoButton.getVisibility());

        Button eightOneFourButton = (Button) view.findViewById(R.id.btn_eight_one_four);
        outState.putBoolean("eight_one_four_enabled", eightOneFourButton.isEnabled());
        outState.putInt("eight_one_four_visibility", eightOneFourButton.getVisibility());

        Button sixSevenTwoButton = (Button) view.findViewById(R.id.btn_six_seven_two);
        outState.putBoolean("six_seven_two_enabled", sixSevenTwoButton.isEnabled());
        outState.putInt("six_seven_two_visibility", sixSevenTwoButton.getVisibility());

        Button sixSevenFourButton = (Button) view.findViewById(R.id.btn_six_seven_four);
        outState.putBoolean("six_seven_four_enabled", sixSevenFourButton.isEnabled());
        outState.putInt("six_seven_four_visibility", sixSevenFourButton.getVisibility());

        Button sevenSixTwoButton = (Button) view.findViewById(R.id.btn_seven_six_two);
        outState.putBoolean("seven_six_two_enabled", sevenSixTwoButton.isEnabled());
        outState.putInt("seven_six_two_visibility", sevenSixTwoButton.getVisibility());

        Button sevenSixFourButton = (Button) view.findViewById(R.id.btn_seven_six_four);
        outState.putBoolean("seven_six_four_enabled", sevenSixFourButton.isEnabled());
        outState.putInt("seven_six_four_visibility", sevenSixFourButton.getVisibility());

        Button twoFourButton = (Button) view.findViewById(R.id.btn_two_four);
        outState.putBoolean("two_four_enabled", twoFourButton.isEnabled());
        outState.putInt("two_four_visibility", twoFourButton.getVisibility());

        Button fourTwoButton = (Button) view.findViewById(R.id.btn_four_two);
        outState.putBoolean("four_two_enabled", fourTwoButton.isEnabled());
        outState.putInt("four_two_visibility", fourTwoButton.getVisibility());

        Button fiveNineButton = (Button) view.findViewById(R.id.btn_five_nine);
        outState.putBoolean("five_nine_enabled", fiveNineButton.isEnabled());
        outState.putInt("five_nine_visibility", fiveNineButton.getVisibility());

        Button nineFiveButton = (Button) view.findViewById(R.id.btn_nine_five);
        outState.putBoolean("nine_five_enabled", nineFiveButton.isEnabled());
        outState.putInt("nine_five_visibility", nineFiveButton.getVisibility());
    }

    /**
     * Applies the saved flags to the newly inflated buttons, overriding their layout defaults, and
     * ignores mTransformTypes entirely.
     */
    private void restoreTransformButtonsState(Bundle savedInstanceState) {
        View view = getView();

        // A missing key reads as false from getBoolean and as 0 from getInt, and 0 is
        // View.VISIBLE. A button whose keys are absent therefore comes back shown but disabled.
        boolean oneEightTwoButtonIsEnabled = savedInstanceState.getBoolean("one_eight_two_enabled");
        int oneEightTwoButtonVisibility = savedInstanceState.getInt("one_eight_two_visibility");
        Button oneEightTwoButton = (Button) view.findViewById(R.id.btn_one_eight_two);
        oneEightTwoButton.setVisibility(oneEightTwoButtonVisibility);
        oneEightTwoButton.setEnabled(oneEightTwoButtonIsEnabled);

        boolean oneEightFourButtonIsEnabled = savedInstanceState.getBoolean("one_eight_four_enabled");
        int oneEightFourButtonVisibility = savedInstanceState.getInt("one_eight_four_visibility");
        Button oneEightFourButton = (Button) view.findViewById(R.id.btn_one_eight_four);
        oneEightFourButton.setVisibility(oneEightFourButtonVisibility);
        oneEightFourButton.setEnabled(oneEightFourButtonIsEnabled);

        boolean eightOneTwoButtonIsEnabled = savedInstanceState.getBoolean("eight_one_two_enabled");
        int eightOneTwoButtonVisibility = savedInstanceState.getInt("eight_one_two_visibility");
        Button eightOneTwoButton = (Button) view.findViewById(R.id.btn_eight_one_two);
        eightOneTwoButton.setVisibility(eightOneTwoButtonVisibility);
        eightOneTwoButton.setEnabled(eightOneTwoButtonIsEnabled);

        boolean eightOneFourButtonIsEnabled = savedInstanceState.getBoolean("eight_one_four_enabled");
        int eightOneFourButtonVisibility = savedInstanceState.getInt("eight_one_four_visibility");
        Button eightOneFourButton = (Button) view.findViewById(R.id.btn_eight_one_four);
        eightOneFourButton.setVisibility(eightOneFourButtonVisibility);
        eightOneFourButton.setEnabled(eightOneFourButtonIsEnabled);

        boolean sixSevenTwoButtonIsEnabled = savedInstanceState.getBoolean("six_seven_two_enabled");
        int sixSevenTwoButtonVisibility = savedInstanceState.getInt("six_seven_two_visibility");
        Button sixSevenTwoButton = (Button) view.findViewById(R.id.btn_six_seven_two);
        sixSevenTwoButton.setVisibility(sixSevenTwoButtonVisibility);
        sixSevenTwoButton.setEnabled(sixSevenTwoButtonIsEnabled);

        boolean sixSevenFourButtonIsEnabled = savedInstanceState.getBoolean("six_seven_four_enabled");
        int sixSevenFourButtonVisibility = savedInstanceState.getInt("six_seven_four_visibility");
        Button sixSevenFourButton = (Button) view.findViewById(R.id.btn_six_seven_four);
        sixSevenFourButton.setVisibility(sixSevenFourButtonVisibility);
        sixSevenFourButton.setEnabled(sixSevenFourButtonIsEnabled);

        boolean sevenSixTwoButtonIsEnabled = savedInstanceState.getBoolean("seven_six_two_enabled");
        int sevenSixTwoButtonVisibility = savedInstanceState.getInt("seven_six_two_visibility");
        Button sevenSixTwoButton = (Button) view.findViewById(R.id.btn_seven_six_two);
        sevenSixTwoButton.setVisibility(sevenSixTwoButtonVisibility);
        sevenSixTwoButton.setEnabled(sevenSixTwoButtonIsEnabled);

        boolean sevenSixFourButtonIsEnabled = savedInstanceState.getBoolean("seven_six_four_enabled");
        int sevenSixFourButtonVisibility = savedInstanceState.getInt("seven_six_four_visibility");
        Button sevenSixFourButton = (Button) view.findViewById(R.id.btn_seven_six_four);
        sevenSixFourButton.setVisibility(sevenSixFourButtonVisibility);
        sevenSixFourButton.setEnabled(sevenSixFourButtonIsEnabled);

        boolean twoFourButtonIsEnabled = savedInstanceState.getBoolean("two_four_enabled");
        int twoFourButtonVisibility = savedInstanceState.getInt("two_four_visibility");
        Button twoFourButton = (Button) view.findViewById(R.id.btn_two_four);
        twoFourButton.setVisibility(twoFourButtonVisibility);
        twoFourButton.setEnabled(twoFourButtonIsEnabled);

        boolean fourTwoButtonIsEnabled = savedInstanceState.getBoolean("four_two_enabled");
        int fourTwoButtonVisibility = savedInstanceState.getInt("four_two_visibility");
        Button fourTwoButton = (Button) view.findViewById(R.id.btn_four_two);
        fourTwoButton.setVisibility(fourTwoButtonVisibility);
        fourTwoButton.setEnabled(fourTwoButtonIsEnabled);

        boolean fiveNineButtonIsEnabled = savedInstanceState.getBoolean("five_nine_enabled");
        int fiveNineButtonVisibility = savedInstanceState.getInt("five_nine_visibility");
        Button fiveNineButton = (Button) view.findViewById(R.id.btn_five_nine);
        fiveNineButton.setVisibility(fiveNineButtonVisibility);
        fiveNineButton.setEnabled(fiveNineButtonIsEnabled);

        boolean nineFiveButtonIsEnabled = savedInstanceState.getBoolean("nine_five_enabled");
        int nineFiveButtonVisibility = savedInstanceState.getInt("nine_five_visibility");
        Button nineFiveButton = (Button) view.findViewById(R.id.btn_nine_five);
        nineFiveButton.setVisibility(nineFiveButtonVisibility);
        nineFiveButton.setEnabled(nineFiveButtonIsEnabled);
    }
}
