/*
 * Exposes the data table through a content provider, handing each request to the Database helper
 * built in onCreate. A URI ending in /data means all rows, and /data/<number> means one row.
 * Query, update and delete act on that match. Insert ignores the URI and writes a new row from the
 * given values.
 */
package com.pelrilin.numerology.Database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.sql.SQLException;

public class DataContentProvider extends ContentProvider {

    private static final String PROVIDER_NAME = "com.pelrilin.numerology.data";
    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/data");

    private static final int DATA = 1;
    private static final int DATA_ID = 2;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(PROVIDER_NAME, "data", DATA);
        // The # wildcard matches only a numeric segment, so /data/abc falls through to NO_MATCH.
        uriMatcher.addURI(PROVIDER_NAME, "data/#", DATA_ID);
    }

    private Database database;

    @Override
    public boolean onCreate() {
        database = new Database(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(Database.DATABASE_TABLE);
        Cursor cursor = null;
        // Projection, selection, selectionArgs and sortOrder are not passed on; the helper's fixed
        // columns and name ordering apply instead.
        switch (uriMatcher.match(uri)) {
            case DATA:
                cursor = database.getAllData();
                break;
            case DATA_ID:
                String id = uri.getPathSegments().get(1);
                cursor = database.getDataById(id);
                break;
            // An unmatched URI returns a null cursor rather than throwing.
            default:
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowID = database.insert(values);
        Uri _uri = null;
        // SQLiteDatabase.insert returns -1 on failure, so a non-positive id leaves the returned
        // Uri null.
        if (rowID > 0) {
            _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
        }
        else {
            // The exception is caught straight away and only printed, so a caller sees the failure
            // only as a null return.
            try {
                throw new SQLException("failed to insert: " + uri);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return _uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        // Only a single-row URI deletes anything; /data and unmatched URIs return 0, and the
        // selection arguments are ignored.
        if (uriMatcher.match(uri) == DATA_ID) {
            String id = uri.getPathSegments().get(1);
            count = database.delete(id);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        // As with delete, only /data/<id> updates, and the result is the count of rows changed.
        if (uriMatcher.match(uri) == DATA_ID) {
            String id = uri.getPathSegments().get(1);
            count = database.update(values, id);
        }
        return count;
    }
}
