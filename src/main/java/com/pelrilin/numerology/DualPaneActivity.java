/*
 * Shows two lists of numerology events side by side for comparison, in a two-page pager with a
 * grid page and a details page. Both lists live in a holder fragment tagged "dual_data". onCreate
 * fills it from a private JSON file, or launches DualDataInputActivity when no usable file exists,
 * and onPause writes it back. Child fragments pull their data through requestData, which uses the
 * per-pane indices set by onSelect. A transformation takes two calls: requestTransformation
 * remembers the pane and opens a dialog, and onTransfromButtonPushed then appends the result to
 * that pane's selected event, which requestUndo can take back.
 */
package com.pelrilin.numerology;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelrilin.numerology.Calculation.DateCalculator;
import com.pelrilin.numerology.Calculation.DateTransformator;
import com.pelrilin.numerology.Calculation.NumberCalculator;
import com.pelrilin.numerology.Calculation.Support.Conversion;
import com.pelrilin.numerology.Data.BaseNumerologyData;
import com.pelrilin.numerology.Data.DataExtractor;
import com.pelrilin.numerology.Data.DateNumerologyData;
import com.pelrilin.numerology.Data.Event;
import com.pelrilin.numerology.Data.InputDataParcel;
import com.pelrilin.numerology.Data.NumberNumerologyData;
import com.pelrilin.numerology.Data.Type.CalculationMethod;
import com.pelrilin.numerology.Data.Type.EventType;
import com.pelrilin.numerology.Data.UserData;
import com.pelrilin.numerology.Date.Date;
import com.pelrilin.numerology.Date.SimpleDate;
import com.pelrilin.numerology.DialogFragments.AboutDialog;
import com.pelrilin.numerology.DialogFragments.BaseTransformationDialog;
import com.pelrilin.numerology.Fragments.Comparison.ComparisonDetailsFragment;
import com.pelrilin.numerology.Fragments.Comparison.DualDetailsFragment;
import com.pelrilin.numerology.Fragments.Comparison.DualGridFragment;
import com.pelrilin.numerology.Fragments.Comparison.Headless.DualDataHolderFragment;
import com.pelrilin.numerology.Fragments.DetailsFragment;
import com.pelrilin.numerology.Fragments.GridFragment;
import com.pelrilin.numerology.Interfaces.DataSupplier;
import com.pelrilin.numerology.Interfaces.MediateRequestor;
import com.pelrilin.numerology.Interfaces.SpinnerSelectListener;
import com.pelrilin.numerology.Interfaces.TransformationButtonClickListener;
import com.pelrilin.numerology.Interfaces.TransformationRequest;
import com.pelrilin.numerology.Interfaces.UndoRequestor;
import com.pelrilin.numerology.Mediator.DataMediator;
import com.pelrilin.numerology.Mediator.Mediator;
import com.pelrilin.numerology.Mediator.Receiver;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

public class DualPaneActivity extends ActionBarActivity implements
        TransformationRequest, TransformationButtonClickListener, DataSupplier, MediateRequestor, UndoRequestor, SpinnerSelectListener {
    private final int NUM_OF_PAGES = 2;  // The number of pages shown in the pager.
    /**
     * Request code shared by the first-run launch in onCreate and the "new" menu action;
     * onActivityResult handles only this code.
     */
    private final int PICK_DATA_REQUEST = 0;
    private boolean firstPass = true;
    /**
     * Position of the chosen event in the left pane's list, set by onSelect; it stays 0, the first
     * event, until a selection arrives.
     */
    private int mLeftIndex;
    /**
     * Position of the chosen event in the right pane's list, kept the same way as mLeftIndex.
     */
    private int mRightIndex;
    /**
     * The pager widget, which handles animation and allows swiping horizontally between pages.
     */
    private ViewPager mViewPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Holds both panes' event lists and the mediator; found or added by the tag "dual_data" in
     * onCreate.
     */
    private DualDataHolderFragment mDataFragment;
    /**
     * Pane of the most recent transformation request. The dialog's answer arrives later in
     * onTransfromButtonPushed without pane information, so it is kept here; it stays null until
     * requestTransformation runs.
     */
    private DualDataHolderFragment.PaneIdentifier mTransformRequestID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.dual_pane_view);
        FragmentManager fm = getSupportFragmentManager();
        // An existing holder, for example after the activity is recreated, is reused rather than
        // replaced.
        mDataFragment = (DualDataHolderFragment) fm.findFragmentByTag("dual_data");
        if (mDataFragment == null) {
            mDataFragment = new DualDataHolderFragment();
            fm.beginTransaction().add(mDataFragment, "dual_data").commit();
            // Runs the add at once instead of after the commit is processed, so later lookups by
            // tag, as in getDataHolderFragment, find the holder.
            fm.executePendingTransactions();
        }

        // Every creation hands the holder a new mediator, with which fragments register through
        // requestMediation.
        DataMediator mediator = new DataMediator();
        mDataFragment.setMediator(mediator);

        // The saved file is read on every creation, and when it is usable its lists overwrite
        // whatever the holder already had.
        List<List<Event<BaseNumerologyData>>> dataList = loadDataState();
        if (dataList != null) {
            mDataFragment.setEventList(dataList.get(0), DualDataHolderFragment.PaneIdentifier.LEFT_PANE);
            mDataFragment.setEventList(dataList.get(1), DualDataHolderFragment.PaneIdentifier.RIGHT_PANE);
        } else {
            // There is no stored pair of non-empty lists, so input is requested; the result
            // arrives in onActivityResult, and the pager is still set up right away.
            Intent intent = new Intent(getApplicationContext(), DualDataInputActivity.class);
            startActivityForResult(intent, PICK_DATA_REQUEST);
        }
        setupViewPager();
    }

    /**
     * Expects the JSON written by saveDataState, an array of two arrays (left, right). It returns
     * null when the file is missing or unreadable, when the JSON does not have that shape, when
     * any element fails to deserialize, or when either side is empty. For example, "[[...],[]]"
     * gives null, so onCreate asks for new input.
     */
    private List<List<Event<BaseNumerologyData>>> loadDataState() {
        List<List<Event<BaseNumerologyData>>> eventData = null;
        String dataString = loadDataFromStream("dual_data");
        if (dataString != null) {
            JsonParser jsonParser = new JsonParser();
            List<Event<BaseNumerologyData>> leftData;
            List<Event<BaseNumerologyData>> rightData;
            try {
                JsonArray jsonArray = jsonParser.parse(dataString).getAsJsonArray();
                JsonArray left = jsonArray.get(0).getAsJsonArray();
                JsonArray right = jsonArray.get(1).getAsJsonArray();
                leftData = extractFromJson(left);
                rightData = extractFromJson(right);
            } catch (RuntimeException e) {
                // A truncated or malformed file is unreadable data: new input is needed.
                return null;
            }
            // Both panes need at least one event, because requestData and the transformation
            // methods read the selected event of each pane.
            if (leftData != null && rightData != null && leftData.size() != 0 && rightData.size() != 0) {
                eventData = new ArrayList<List<Event<BaseNumerologyData>>>();
                eventData.add(leftData);
                eventData.add(rightData);
            }
        }
        return eventData;
    }

    /**
     * Joins the lines of a private app file into one string, dropping the line breaks. This does
     * no harm to the single JSON string that saveDataToStream writes. It returns null if the file
     * does not exist or a read fails. Closing the BufferedReader also closes the underlying file
     * stream.
     */
    private String loadDataFromStream(String fileName) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = openFileInput(fileName);
        } catch (FileNotFoundException fileNotFoundException) {
            return null;
        }
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder dataStringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                dataStringBuilder.append(line);
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataStringBuilder.toString();
    }

    /**
     * Gson cannot tell which subclass of BaseNumerologyData an entry holds, so each element's
     * mNumerologyData is checked as text. If it contains "dateEvent", the element is read as
     * Event<DateNumerologyData>; otherwise it is read as Event<NumberNumerologyData>. A single
     * failing element makes the whole result null. An empty array gives an empty list, which
     * loadDataState rejects.
     */
    private List<Event<BaseNumerologyData>> extractFromJson(JsonArray data) {
        List<Event<BaseNumerologyData>> eventList = new ArrayList<Event<BaseNumerologyData>>();
        Gson gson = new Gson();
        for (JsonElement elem : data) {
            boolean isDateEvent = false;
            if (elem.getAsJsonObject().get("mNumerologyData").toString().contains("dateEvent")) {
                isDateEvent = true;
            }
            Type type;
            if (isDateEvent) {
                type = new TypeToken<Event<DateNumerologyData>>() {
                }.getType();
            } else {
                type = new TypeToken<Event<NumberNumerologyData>>() {
                }.getType();
            }
            Event<BaseNumerologyData> event;
            try {
                event = gson.fromJson(elem, type);
            } catch (Exception e) {
                return null;
            }
            eventList.add(event);
        }
        return eventList;
    }

    private void setupViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new DualPaneActivity.ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.dual_pane_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The input screen's result replaces both panes' lists in onActivityResult.
            case R.id.action_new:
                Intent intent = new Intent(getApplicationContext(), DualDataInputActivity.class);
                startActivityForResult(intent, PICK_DATA_REQUEST);
                handled = true;
                break;
            case R.id.action_database:
                startActivity(new Intent(this, DatabaseActivity.class));
                handled = true;
                break;
            case R.id.action_number_reference:
                startActivity(new Intent(this, NumberReferenceActivity.class));
                handled = true;
                break;
            case R.id.action_system_reference:
                startActivity(new Intent(this, SystemReferenceActivity.class));
                handled = true;
                break;
            case R.id.action_examples:
                startActivity(new Intent(this, InterpretationReferenceActivity.class));
                handled = true;
                break;
            case R.id.action_about:
                new AboutDialog().show(getSupportFragmentManager(), "about");
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_DATA_REQUEST:
                // Non-null data carries two InputDataParcel extras, "left_side" and "right_side",
                // and each is turned into a fresh event list.
                if (data != null) {
                    InputDataParcel leftSide = data.getParcelableExtra("left_side");
                    InputDataParcel rightSide = data.getParcelableExtra("right_side");
                    List<Event<BaseNumerologyData>> leftList = createNumerologyData(leftSide);
                    List<Event<BaseNumerologyData>> rightList = createNumerologyData(rightSide);
                    mDataFragment.setEventList(leftList, DualDataHolderFragment.PaneIdentifier.LEFT_PANE);
                    mDataFragment.setEventList(rightList, DualDataHolderFragment.PaneIdentifier.RIGHT_PANE);
                    // The grid page may already exist with spinners built from the old names, so
                    // its spinners are rebuilt from the new lists.
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment.getClass() == DualGridFragment.class) {
                            ((DualGridFragment) fragment).setupSpinners(getNameList(DualDataHolderFragment.PaneIdentifier.LEFT_PANE),
                                    getNameList(DualDataHolderFragment.PaneIdentifier.RIGHT_PANE));
                        }
                    }
                } else {
                    // The input was cancelled. The activity closes only when the holder has
                    // nothing to show, as on a first run; a cancelled "new" keeps the current
                    // data.
                    if (mDataFragment.isEmpty()) {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Gives one display name per event in list order, so a position in these names is the same
     * position in the pane's event list.
     */
    private ArrayList<String> getNameList(DualDataHolderFragment.PaneIdentifier paneIdentifier) {
        ArrayList<String> stringList = new ArrayList<String>();
        List<Event<BaseNumerologyData>> data = mDataFragment.getEventData(paneIdentifier);
        for (Event<BaseNumerologyData> event : data) {
            stringList.add(DataExtractor.getEventName(event.getData()));
        }
        return stringList;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause lets the next onCreate restore both panes from the file.
        saveDataState();
    }

    /**
     * Writes the two lists as one JSON array, [left, right], the shape that loadDataState reads
     * back. Date entries are told apart there by the text "dateEvent" inside mNumerologyData.
     */
    private void saveDataState() {
        GsonBuilder gson = new GsonBuilder();
        List<List<Event<BaseNumerologyData>>> dataList = new ArrayList<List<Event<BaseNumerologyData>>>();
        dataList.add(mDataFragment.getEventData(DualDataHolderFragment.PaneIdentifier.LEFT_PANE));
        dataList.add(mDataFragment.getEventData(DualDataHolderFragment.PaneIdentifier.RIGHT_PANE));
        String dataString = gson.create().toJson(dataList);
        saveDataToStream(dataString, "dual_data");
    }

    /**
     * MODE_PRIVATE overwrites any earlier file. The bytes use the platform default charset, and
     * failures are only printed.
     */
    private void saveDataToStream(String dataStream, String fileName) {
        FileOutputStream outputStream;
        try {
            outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(dataStream.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one event per UserData entry. A non-null year makes a date event: year, month and day
     * are parsed as ints, so "1990", "7", "15" gives SimpleDate(1990, 7, 15). Otherwise a non-null
     * number makes a number event from its digits. Entries with neither are skipped. Event and
     * method indices are used as enum ordinals, so they must lie within EventType and
     * CalculationMethod, and parseInt throws on non-numeric text.
     */
    private List<Event<BaseNumerologyData>> createNumerologyData(InputDataParcel data) {
        List<UserData> userDataList = data.getData();
        List<Event<BaseNumerologyData>> dataList = new ArrayList<Event<BaseNumerologyData>>();
        for (UserData userData : userDataList) {
            String name;
            String year;
            String month;
            String day;
            String number;
            int method;
            int eventIndex;
            NumberNumerologyData numberNumerologyData;
            DateNumerologyData dateNumerologyData;

            name = userData.getName();
            year = userData.getYear();
            month = userData.getMonth();
            day = userData.getDay();
            number = userData.getNumber();
            method = userData.getMethodIndex();
            eventIndex = userData.getEventIndex();
            EventType eventType = EventType.values()[eventIndex];
            CalculationMethod calculationMethod = CalculationMethod.values()[method];
            if (year != null) {
                // Month and day are parsed without null checks, so a UserData with a year must
                // also carry both.
                Date date = new SimpleDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                DateCalculator dateCalculator = new DateCalculator(date, calculationMethod);
                dateNumerologyData = dateCalculator.calculate();
                dateNumerologyData.setDateEvent(new DateNumerologyData.DateEvent(date.getYear(), date.getMonth(), date.getDay(), name, eventType, calculationMethod));
                Event<BaseNumerologyData> event = new Event<BaseNumerologyData>(dateNumerologyData);
                dataList.add(event);
            } else if (number != null) {
                int[] numberStream = Conversion.convertStringToIntArray(number);
                NumberCalculator numberCalculator = new NumberCalculator(numberStream, calculationMethod);
                numberNumerologyData = numberCalculator.calculate();
                numberNumerologyData.setNumberEvent(new NumberNumerologyData.NumberEvent(numberStream, name, calculationMethod));
                Event<BaseNumerologyData> event = new Event<BaseNumerologyData>(numberNumerologyData);
                dataList.add(event);
            }
        }
        return dataList;
    }

    /**
     * Calculates NORMAL_DATE data for today's date and labels it with the "today" string resource.
     */
    private BaseNumerologyData initData() {
        GregorianCalendar calendar = new GregorianCalendar();
        int year = calendar.get(GregorianCalendar.YEAR);
        // Calendar months count from 0, so March reads as 2 and becomes 3.
        int month = calendar.get(GregorianCalendar.MONTH) + 1;
        int day = calendar.get(GregorianCalendar.DAY_OF_MONTH);
        DateCalculator dateCalculator = new DateCalculator(year, month, day, CalculationMethod.NORMAL_DATE);
        DateNumerologyData numerologyData = dateCalculator.calculate();
        String eventHeader = getResources().getString(R.string.today);
        numerologyData.setDateEvent(new DateNumerologyData.DateEvent(year, month, day, eventHeader,
                EventType.EVENT, CalculationMethod.NORMAL_DATE));
        return numerologyData;
    }

    /**
     * Chooses what to send by the fragment's exact class, so subclasses match no branch. The
     * fragment must implement Receiver. A GridFragment is identified by its container (left_pane
     * or right_pane), and a DetailsFragment by details_1 or details_2. Each receives a one-element
     * list holding the last item of that pane's selected event, which is the newest
     * transformation.
     */
    @Override
    public void requestData(Fragment fragment) {
        Event<BaseNumerologyData> event = null;
        Receiver receiver = (Receiver) fragment;
        if (fragment.getClass() == GridFragment.class) {
            if (fragment.getId() == R.id.left_pane) {
                event = mDataFragment.getEventData(mLeftIndex, DualDataHolderFragment.PaneIdentifier.LEFT_PANE);
            } else if (fragment.getId() == R.id.right_pane) {
                event = mDataFragment.getEventData(mRightIndex, DualDataHolderFragment.PaneIdentifier.RIGHT_PANE);
            }
            List<BaseNumerologyData> data = new ArrayList<BaseNumerologyData>();
            data.add(event.getLastItem());
            receiver.receive(data);
        } else if (fragment.getClass() == DetailsFragment.class) {
            if (fragment.getId() == R.id.details_1) {
                event = mDataFragment.getEventData(mLeftIndex, DualDataHolderFragment.PaneIdentifier.LEFT_PANE);
            } else if (fragment.getId() == R.id.details_2) {
                event = mDataFragment.getEventData(mRightIndex, DualDataHolderFragment.PaneIdentifier.RIGHT_PANE);
            }
            List<BaseNumerologyData> data = new ArrayList<BaseNumerologyData>();
            data.add(event.getLastItem());
            receiver.receive(data);
        } else if (fragment.getClass() == ComparisonDetailsFragment.class) {
            // The comparison view receives two items, left then right, and the details page header
            // is then set to "name - id" for each side.
            Event<BaseNumerologyData> event1 = getDataHolderFragment().getEventData(mLeftIndex, DualDataHolderFragment.PaneIdentifier.LEFT_PANE);
            Event<BaseNumerologyData> event2 = getDataHolderFragment().getEventData(mRightIndex, DualDataHolderFragment.PaneIdentifier.RIGHT_PANE);
            List<BaseNumerologyData> data = new ArrayList<BaseNumerologyData>();
            data.add(event1.getLastItem());
            data.add(event2.getLastItem());
            receiver.receive(data);
            List<Fragment> fragList = getSupportFragmentManager().getFragments();
            for (Fragment frag : fragList) {
                if (frag != null && frag.getClass() == DualDetailsFragment.class) {
                    ((DualDetailsFragment) frag).setTextView(DataExtractor.getEventName(event1.getLastItem()) + " - " +
                            DataExtractor.getEventID(event1.getLastItem()), DataExtractor.getEventName(event2.getLastItem()) + " - " + DataExtractor.getEventID(event2.getLastItem()));
                }
            }
        }
    }

    private DualDataHolderFragment getDataHolderFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return (DualDataHolderFragment) fm.findFragmentByTag("dual_data");
    }

    /**
     * Shows the transformations that the touched cell of the pane's current square allows; none,
     * no dialog.
     */
    @Override
    public void requestTransformation(String fragmentTag, int numberIndex) {
        // A tag of "left_pane" means the left pane and any other tag means the right; the pane is
        // kept for onTransfromButtonPushed.
        mTransformRequestID = getPaneIdentifier(fragmentTag);
        Set<DateTransformator.TransformType> transformTypes = DateTransformator.getTransformTypes(
                getSelectedEvent(mTransformRequestID).getLastItem().getMatrix(), numberIndex);
        if (!transformTypes.isEmpty()) {
            new BaseTransformationDialog(transformTypes).show(getSupportFragmentManager(), "transformation");
        }
    }

    /**
     * Anything other than exactly "left_pane", null included, maps to the right pane.
     */
    private DualDataHolderFragment.PaneIdentifier getPaneIdentifier(String fragmentTag) {
        return "left_pane".equals(fragmentTag) ? DualDataHolderFragment.PaneIdentifier.LEFT_PANE
                : DualDataHolderFragment.PaneIdentifier.RIGHT_PANE;
    }

    private int getSelectedIndex(DualDataHolderFragment.PaneIdentifier paneIdentifier) {
        return paneIdentifier == DualDataHolderFragment.PaneIdentifier.LEFT_PANE ? mLeftIndex : mRightIndex;
    }

    /**
     * Reads the event at the pane's current spinner position, as set by onSelect.
     */
    private Event<BaseNumerologyData> getSelectedEvent(DualDataHolderFragment.PaneIdentifier paneIdentifier) {
        return mDataFragment.getEventData(getSelectedIndex(paneIdentifier), paneIdentifier);
    }

    @Override
    public void requestMediation(Receiver fragment) {
        // Registers the fragment with the mediator that onSelect's broadcast goes through.
        mDataFragment.getMediator().addFragment(fragment);
    }

    /**
     * Takes back the newest transformation of the requesting pane's selected event; the calculated
     * square stays.
     */
    @Override
    public void requestUndo(Receiver fragment) {
        DualDataHolderFragment.PaneIdentifier paneIdentifier = getPaneIdentifier(((Fragment) fragment).getTag());
        Event<BaseNumerologyData> event = getSelectedEvent(paneIdentifier);
        // Drops the newest item, and the event is then stored back at the same position in the
        // same pane.
        event.removeLastItem();
        mDataFragment.setEventData(event, getSelectedIndex(paneIdentifier), paneIdentifier);
    }

    @Override
    public void onSelect(int leftIndex, int rightIndex) {
        // The indices are stored before the broadcast, so any receiver that calls requestData in
        // response reads the new selection.
        mLeftIndex = leftIndex;
        mRightIndex = rightIndex;
        mDataFragment.getMediator().triggerBroadcast();
    }

    @Override
    public void onTransfromButtonPushed(DateTransformator.TransformType transformType) {
        // Uses the pane remembered by requestTransformation. The transform gets the whole event,
        // and its result becomes the newest item, which is what requestData serves and what
        // requestUndo removes.
        Event<BaseNumerologyData> event = getSelectedEvent(mTransformRequestID);
        event.addItem(DateTransformator.transform(event, transformType));
        mDataFragment.setEventData(event, getSelectedIndex(mTransformRequestID), mTransformRequestID);
    }

    @Override
    public void onSimulationButtonPushed(int numberIndex) {
    }

    private Mediator getMediator() {
        return mDataFragment.getMediator();
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages that are not already in the fragment
     * manager, so the grid page's name arguments reflect the lists when it was first built. Later
     * changes reach it through setupSpinners in onActivityResult.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    getMediator();
                    DualGridFragment dualGridFragment = new DualGridFragment();
                    fragment = dualGridFragment;
                    Bundle bundle = new Bundle();
                    // The name lists go in under the keys "left_pane" and "right_pane" for the
                    // grid page to build its spinners.
                    bundle.putStringArrayList("left_pane", getNameList(DualDataHolderFragment.PaneIdentifier.LEFT_PANE));
                    bundle.putStringArrayList("right_pane", getNameList(DualDataHolderFragment.PaneIdentifier.RIGHT_PANE));
                    dualGridFragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new DualDetailsFragment();
                    break;
                default:
                    // Only positions 0 and 1 exist, matching NUM_OF_PAGES.
                    throw new IllegalStateException();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_OF_PAGES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title array must have an entry for each of the NUM_OF_PAGES positions.
            String[] pageTitles = getResources().getStringArray(R.array.main_pager_strip);
            return pageTitles[position];
        }
    }
}
