/*
 * Lists stored entries from DataContentProvider through a cursor loader, lets the user narrow them
 * by name from an action-bar search, and hands the tapped entry's fields back to the caller as a
 * result intent. A long press opens an action mode whose delete item removes that row through the
 * content resolver and reloads the list. The click, delete and filter paths all work on the one
 * adapter cursor, and mSelectedPosition carries the long-pressed row to the delete step. The
 * loader is started in onCreate and onResume and destroyed in onPause. The Database object serves
 * only name filtering and is closed in onDestroy.
 */
package com.pelrilin.numerology;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SearchViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.pelrilin.numerology.Database.DataContentProvider;
import com.pelrilin.numerology.Database.Database;

public class DatabaseActivity extends ActionBarActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Row index in the adapter's current cursor, written by the long-press listener and read only
     * by the delete action; it is never reset, so it keeps the last long-pressed row.
     */
    private int mSelectedPosition;
    /**
     * Used only by the filter provider for name searches; the unfiltered list comes from the
     * content provider, not from this object.
     */
    private Database mDatabase;
    private ActionBar mActionBar;
    /**
     * Shared by every path: loader results and filter results both replace its cursor, and the
     * click and delete handlers read rows from that cursor by list position.
     */
    private SimpleCursorAdapter mSimpleCursorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.database_view);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);

        // The adapter must exist before the loader starts, because the loader callbacks swap
        // cursors into mSimpleCursorAdapter.
        setupListView();
        setupDataBaseConnection();
    }

    private void setupListView() {
        final ListView listview = (ListView) findViewById(R.id.list_view);
        
        // The cursor starts null and is filled by onLoadFinished; the "name" and "eventID" columns
        // fill the two text views of each row.
        mSimpleCursorAdapter = new SimpleCursorAdapter(getBaseContext(),
                R.layout.database_item_view, null,
                new String[] { "name", "eventID" }, new int[] {
                        R.id.textView, R.id.textView2 }, 0);

        // Filtering bypasses the loader: each constraint goes straight to getDataByName and that
        // cursor replaces the adapter's, so later click and delete positions index into the
        // filtered rows.
        mSimpleCursorAdapter
                .setFilterQueryProvider(new FilterQueryProvider() {

                    public Cursor runQuery(CharSequence constraint) {
                        return mDatabase
                                .getDataByName(constraint.toString());
                    }
                });

        listview.setAdapter(mSimpleCursorAdapter);
        listview.setOnItemClickListener(selectListener);
        listview.setOnItemLongClickListener(longClickListener);
    }

    private void setupDataBaseConnection() {
        mDatabase = new Database(this);
        // Loader id 0 is the only loader here, and onCreateLoader ignores the id.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String query = getResources().getString(
                R.string.abc_searchview_description_search);
        MenuItem item = menu.add(query);
                
        item.setIcon(android.R.drawable.ic_menu_search);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

        final View searchView = SearchViewCompat.newSearchView(this);
                
        SearchViewCompat.setOnQueryTextListener(searchView,
                new SearchViewCompat.OnQueryTextListenerCompat() {

                    public boolean onQueryTextSubmit(String s) {
                        // Submitting needs no action because the list is already refiltered on
                        // every text change.
                        return true;
                    }

                    public boolean onQueryTextChange(String query) {
                        // Each keystroke refilters through the adapter's Filter, which calls
                        // runQuery above with the current text.
                        mSimpleCursorAdapter.getFilter().filter(query);
                        return true;
                    }
                });

        SearchViewCompat.setOnCloseListener(searchView,
                new SearchViewCompat.OnCloseListenerCompat() {

                    public boolean onClose() {
                        // Clearing with submit set fires the text-change listener with an empty
                        // query, restoring the list to getDataByName's result for it; returning
                        // true tells the search view the close was handled.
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

    private final AdapterView.OnItemClickListener selectListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // the adapter cursor sits on the last bound row, not the clicked one
            mSimpleCursorAdapter.getCursor().moveToPosition(position);

            // Columns are read by index, so this relies on the provider's column order: 0 is the
            // row id used by delete, and 1 to 7 are copied here.
            String name = mSimpleCursorAdapter.getCursor().getString(1);
            String year = mSimpleCursorAdapter.getCursor().getString(2);
            String month = mSimpleCursorAdapter.getCursor().getString(3);
            String day = mSimpleCursorAdapter.getCursor().getString(4);
            String number = mSimpleCursorAdapter.getCursor().getString(5);
            int method = mSimpleCursorAdapter.getCursor().getInt(6);
            int event_type = mSimpleCursorAdapter.getCursor().getInt(7);

            // Text fields travel as strings and method and event as ints, so the caller must read
            // these keys with matching types.
            Intent intent_data = new Intent();

            intent_data.putExtra("name", name);
            intent_data.putExtra("year", year);
            intent_data.putExtra("month", month);
            intent_data.putExtra("day", day);
            intent_data.putExtra("number", number);
            intent_data.putExtra("method", method);
            intent_data.putExtra("event", event_type);

            mSimpleCursorAdapter.getCursor().close();
            setResult(RESULT_OK, intent_data);
            finish();
        }
    };

    private final AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        public boolean onItemLongClick(AdapterView<?> adapter, View view,
                int position, long id) {

            // The delete handler seeks the cursor back to this list position.
            mSelectedPosition = position;
            startSupportActionMode(actionModeCallback);

            return true;
        }

    };

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.database_action_menu, menu);

            return true;

        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu inflated in onCreateActionMode was not
            // changed.
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
            case R.id.action_delete:
                mSimpleCursorAdapter.getCursor().moveToPosition(mSelectedPosition);
                // Column 0 holds the row id as text, for example "42" gives CONTENT_URI/42; text
                // that is not a number makes parseInt throw NumberFormatException.
                int query_id = Integer.parseInt(mSimpleCursorAdapter.getCursor()
                        .getString(0));
                Uri uri_path = Uri.withAppendedPath(DataContentProvider.CONTENT_URI,
                        Integer.toString(query_id));
                getContentResolver().delete(uri_path, null, null);
                // The restart runs a fresh unfiltered provider query, so the deleted row
                // disappears and any active name filter is replaced by the full list.
                getSupportLoaderManager().restartLoader(0, null, DatabaseActivity.this);
                return true;
            default:
                return false;
            }
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        Uri uri = DataContentProvider.CONTENT_URI;
        // Null projection, selection and sort order ask for every column of every row in provider
        // order, which the index-based reads above depend on.
        return new CursorLoader(this, uri, null, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves the old cursor open; the loader, not the adapter, owns and closes the
        // cursors it delivers.
        mSimpleCursorAdapter.swapCursor(cursor); 
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference when the loader resets, as destroyLoader in onPause
        // triggers, so the list stops using a cursor the loader is closing.
        mSimpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader that onPause tore down is started again, so the list loads anew.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroying the loader calls onLoaderReset, which empties the list while the activity is
        // paused.
        getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Database that the filter provider queries.
        mDatabase.close();
    }

}
