/*
 * Lets the user check entries in two lists that share one adapter over the content provider's
 * rows, and returns the two selections as InputDataParcel extras. On OK, createParcelData turns
 * each list's checked positions into UserData through createUserData, which reads the shared
 * cursor by column index, and selections that are empty or too large are refused with a toast.
 * Search text filters the shared adapter, so both lists narrow together. The loader is started in
 * onCreate and onResume and destroyed in onPause, and the Database used for name filtering is
 * closed in onDestroy.
 */
package com.pelrilin.numerology;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SearchViewCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.Toast;

import com.pelrilin.numerology.Data.InputDataParcel;
import com.pelrilin.numerology.Data.UserData;
import com.pelrilin.numerology.Database.DataContentProvider;
import com.pelrilin.numerology.Database.Database;

public class DualDataInputActivity extends ActionBarActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Serves only the filter provider's name queries; closed in onDestroy.
     */
    private Database m_Database;
    /**
     * One adapter backs both lists, so they always show the same rows in the same order, while
     * each ListView keeps its own checked positions.
     */
    private SimpleCursorAdapter m_SimpleCursorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is fixed to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.dual_database_view);
        final Button ok_button = (Button) findViewById(R.id.ok_button);
        ok_button.setOnClickListener(okListener);

        m_Database = new Database(this);

        // The platform multiple-choice row layout shows each "name" with a checkbox; the cursor
        // stays null until the loader delivers one.
        m_SimpleCursorAdapter = new SimpleCursorAdapter(this.getBaseContext(),
                android.R.layout.simple_list_item_multiple_choice, null,
                new String[] { "name" },
                new int[] { android.R.id.text1 }, 0);
        
        m_SimpleCursorAdapter
        .setFilterQueryProvider(new FilterQueryProvider() {

            // The constraint goes to getDataByName, and the returned cursor replaces the shared
            // one for both lists at once.
            public Cursor runQuery(CharSequence constraint) {
                return m_Database
                        .getDataByName(constraint.toString());
            }
        });

        ListView left = (ListView) findViewById(R.id.listview_left);
        // Multiple choice mode makes the list record checked positions for
        // getCheckedItemPositions.
        left.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        left.setAdapter(m_SimpleCursorAdapter);

        ListView right = (ListView) findViewById(R.id.listview_right);
        right.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        right.setAdapter(m_SimpleCursorAdapter);
        
        // The adapter and both lists are in place before the loader starts, since onLoadFinished
        // swaps its cursor into m_SimpleCursorAdapter.
        getSupportLoaderManager().initLoader(0, null, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String query = getResources().getString(
                R.string.abc_searchview_description_search);
        MenuItem item = menu.add(query);

        item.setIcon(android.R.drawable.ic_menu_search);
        MenuItemCompat.setShowAsAction(item,
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

        final View searchView = SearchViewCompat.newSearchView(this);

        SearchViewCompat.setOnQueryTextListener(searchView,
                new SearchViewCompat.OnQueryTextListenerCompat() {

                    public boolean onQueryTextSubmit(String s) {
                        return true;
                    }

                    public boolean onQueryTextChange(String query) {
                        // Each text change refilters the shared adapter, narrowing both lists.
                        m_SimpleCursorAdapter.getFilter()
                                .filter(query);
                        return true;
                    }
                });

        SearchViewCompat.setOnCloseListener(searchView,
                new SearchViewCompat.OnCloseListenerCompat() {

                    public boolean onClose() {
                        // Clearing with submit set fires the text-change listener with an empty
                        // query; returning true marks the close as handled.
                        if (!TextUtils.isEmpty(SearchViewCompat
                                .getQuery(searchView))) {
                            SearchViewCompat.setQuery(searchView, null, true);
                        }
                        return true;
                    }
                });

        MenuItemCompat.setActionView(item, searchView);

        return super.onCreateOptionsMenu(menu);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = DataContentProvider.CONTENT_URI;
        return new CursorLoader(this, uri, null, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        m_SimpleCursorAdapter.swapCursor(data);
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        m_SimpleCursorAdapter.swapCursor(null);
    }

    private final View.OnClickListener okListener = new View.OnClickListener() {

        public void onClick(View v) {
            ListView view = (ListView) findViewById(R.id.listview_left);
            InputDataParcel data_left = createParcelData(view);

            view = (ListView) findViewById(R.id.listview_right);
            InputDataParcel data_right = createParcelData(view);

            // Each side needs at least one checked entry; otherwise a toast is shown and the
            // activity stays open.
            if (data_left.getSize() == 0 || data_right.getSize() == 0) {
                Toast.makeText(getApplicationContext(),
                        R.string.dual_pane_selection_empty, Toast.LENGTH_LONG)
                        .show();
                return;
            }

            // Each side is capped at 10 entries; for example, 3 on the left and 11 on the right
            // shows the overflow toast and returns nothing.
            final int MAX_SIZE = 10;
            if (data_left.getSize() > MAX_SIZE || data_right.getSize() > MAX_SIZE) {
                Toast.makeText(getApplicationContext(),
                        R.string.dual_pane_selection_overflow, Toast.LENGTH_LONG)
                        .show();
                return;
            }
            
            Intent dual_parcel = new Intent();
            // The caller reads the two selections under these keys.
            dual_parcel.putExtra("left_side", data_left);
            dual_parcel.putExtra("right_side", data_right);
            setResult(RESULT_OK, dual_parcel);
            finish();
            
        }

    };

    private InputDataParcel createParcelData(ListView view) {
        // The array holds an entry for each toggled position, and one unchecked after being
        // checked may stay with a false value, hence the value test; for entries {2:true, 5:false,
        // 7:true}, rows 2 and 7 are added in that order.
        SparseBooleanArray boolean_array = view.getCheckedItemPositions();

        InputDataParcel dataParcel = new InputDataParcel();

        for (int i = 0; i < boolean_array.size(); i++) {
            boolean is_checked = boolean_array.valueAt(i);

            if (is_checked) {
                int position = boolean_array.keyAt(i);
                UserData userData = createUserData(view, position);
                dataParcel.add(userData);
            }
        }

        return dataParcel;
    }

    private UserData createUserData(ListView view, int position) {
        // getItemAtPosition returns the adapter's own cursor moved to this position, so every
        // field is read before the next call moves it; column indices follow the provider's order,
        // with column 0 unused here.
        Cursor adapter_cursor = (Cursor) view.getItemAtPosition(position);
        String name = adapter_cursor.getString(1);
        String year = adapter_cursor.getString(2);
        String month = adapter_cursor.getString(3);
        String day = adapter_cursor.getString(4);
        String number = adapter_cursor.getString(5);
        int method = adapter_cursor.getInt(6);
        int event_type = adapter_cursor.getInt(7);

        UserData userData = new UserData();
        userData.setName(name);
        userData.setYear(year);
        userData.setMonth(month);
        userData.setDay(day);
        userData.setNumber(number);
        userData.setMethodIndex(method);
        userData.setEventIndex(event_type);

        return userData;
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // The loader that onPause tore down is started again, so both lists load anew.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Destroying the loader calls onLoaderReset, which empties both lists while the activity
        // is paused.
        getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Closes the Database that the filter provider queries.
        m_Database.close();
    }
}
