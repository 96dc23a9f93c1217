/*
 * SQLiteOpenHelper for one table holding people, events and artificial numbers, with one writable
 * connection opened as the object is built. onCreate creates the version-2 schema directly, while
 * onUpgrade brings a version-1 table up by adding the eventID column. Reads, updates and deletes
 * match rows on _id, passed in as a string and bound as an argument. getAllData and getDataById
 * return columns in the fixed order of the columns array.
 */
package com.pelrilin.numerology.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class Database extends SQLiteOpenHelper {

    public static final String DATABASE_TABLE = "data";
    public static final String KEY_ROW_ID = BaseColumns._ID;
    public static final String KEY_NAME = "name";   //Person Full Name
    public static final String KEY_DATE_YEAR = "year";     //Person or event date values
    public static final String KEY_DATE_MONTH = "month";
    public static final String KEY_DATE_DAY = "day";
    public static final String KEY_NUMBER = "number";      //Artificial number value
    public static final String KEY_EVENT_TYPE = "event_type"; //Event Type
    public static final String KEY_METHOD = "method";
    public static final String KEY_DISPLAY_EVENT_ID = "eventID"; //Event ID (added in version 2)

    private static final String DB_NAME = "database";
    private static final int DB_VERSION = 2;
    // Constructor to create the DB
    public Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * Field initialisers run after super(), so the helper is already configured when
     * getWritableDatabase opens the file, running onCreate or onUpgrade as needed; the connection
     * is opened at construction, not on first use.
     */
    private final SQLiteDatabase sqLiteDatabase = getWritableDatabase();

    // Creating Database
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dates are kept as TEXT split into year, month and day, while method and event type are
        // INTEGER columns.
        String Create_Table = "CREATE TABLE if not exists " + DATABASE_TABLE + " ("
                + KEY_ROW_ID + " INTEGER PRIMARY KEY autoincrement," + KEY_NAME
                + " TEXT," + KEY_DATE_YEAR + " TEXT," + KEY_DATE_MONTH + " TEXT,"
                + KEY_DATE_DAY + " TEXT,"
                + KEY_NUMBER + " TEXT,"
                + KEY_METHOD + " INTEGER,"
                + KEY_EVENT_TYPE + " INTEGER,"
                + KEY_DISPLAY_EVENT_ID + " TEXT "
                + ")";
        db.execSQL(Create_Table);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 is handled; with DB_VERSION at 2 it is the only upgrade
        // path.
        if (oldVersion == 1) {
            //upgrading
            db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + KEY_DISPLAY_EVENT_ID + " TEXT");
        }
    }

    /**
     * Column order used by getAllData and getDataById: index 0 is _id and index 8 is eventID.
     */
    private static final String[] columns = {
            KEY_ROW_ID, KEY_NAME, KEY_DATE_YEAR, KEY_DATE_MONTH, KEY_DATE_DAY, KEY_NUMBER, KEY_METHOD, KEY_EVENT_TYPE, KEY_DISPLAY_EVENT_ID
            };
    public Cursor getAllData() {

        String orderBy = Database.KEY_NAME + " asc ";
        return sqLiteDatabase.query(DATABASE_TABLE, columns, null, null, null, null, orderBy);
    }

    //Get data by ID
    public Cursor getDataById(String id) {

        String orderBy = Database.KEY_NAME + " asc ";
        // The id is bound to the ? placeholder, so it is compared with _id and not spliced into
        // the SQL text.
        return sqLiteDatabase.query(DATABASE_TABLE, columns, KEY_ROW_ID + "=?", new String[]{id}, null, null, orderBy);

    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return sqLiteDatabase.insert(DATABASE_TABLE, null, values);
    }

    public int update(ContentValues values, String key) {
        // Returns the number of rows changed, which is 0 when no row has that id.
        return sqLiteDatabase.update(DATABASE_TABLE, values, KEY_ROW_ID + "=?", new String[]{key});
    }

    public int delete(String key) {
        return sqLiteDatabase.delete(DATABASE_TABLE, KEY_ROW_ID + "=?", new String[]{key});
    }

    //TODO rewrite method
    public Cursor getDataByName(String name)
    {
        Cursor cursor;
        // A null or empty name returns every row, with no ordering applied.
        if (name == null  ||  name.length () == 0)
        {
            cursor = sqLiteDatabase.query(DATABASE_TABLE, columns, null, null
                    , null, null, null

                    , null);

        }
        else
        {
            // Search by name or event ID, passing the pattern as an argument
            String selection = Database.KEY_NAME + " like ?" + " OR " + Database.KEY_DISPLAY_EVENT_ID + " like ?";
            // The % on both sides makes a substring match, e.g. "an" finds "Dan" and "Anna" in
            // either name or eventID; any % or _ typed in the name also acts as a wildcard.
            String pattern = "%" + name + "%";

            // The distinct flag drops duplicate rows, though _id already keeps each row unique.
            cursor = sqLiteDatabase.query(true, DATABASE_TABLE,
                 new String[]{Database.KEY_ROW_ID,
                            Database.KEY_NAME,
                            Database.KEY_DATE_YEAR,
                            Database.KEY_DATE_MONTH,
                            Database.KEY_DATE_DAY,
                            Database.KEY_NUMBER,
                            Database.KEY_METHOD,
                            Database.KEY_EVENT_TYPE,
                            Database.KEY_DISPLAY_EVENT_ID
                            },


                    selection, new String[]{pattern, pattern},

                    null, null, null,
                    null);
        }
        if (cursor != null) {
            // Unlike the other reads, this one returns its cursor already moved to the first row,
            // if there is one.
            cursor.moveToFirst();
        }
        return cursor;

    }


}
