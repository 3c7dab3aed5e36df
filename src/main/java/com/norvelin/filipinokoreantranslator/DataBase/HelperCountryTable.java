/*
 * Owns a single SQLite database of six tables and offers counts, inserts, deletes and full-table
 * reads on the searches, bookmarks, notifications and locations tables; the countries and items
 * tables are only created here. Searches and bookmarks go in and come out as ModelSearches objects
 * carrying an id, keyword and result. Each count method opens the writable connection, runs a
 * bound count(*) query and closes the connection in finally, so the next call reopens it through
 * getWritableDatabase. createFav relies on getFavCount to refuse a second bookmark with the same
 * result text.
 */
package com.norvelin.filipinokoreantranslator.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvelin.filipinokoreantranslator.Model.ModelSearches;

import java.util.ArrayList;
import java.util.List;

public class HelperCountryTable extends SQLiteOpenHelper {

    private static final String LOG = "DatabaseHelper";
    /**
     * A device whose stored database has a lower version runs onUpgrade on its next open, which
     * throws away the rows of five tables.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "filipinokoreantranslator";

    //Table names
    private static final String TABLE_COUNTRIES = "countries";
    private static final String TABLE_LOCATIONS = "locations";
    private static final String TABLE_FAVOURITE_ITEM = "items";
    private static final String TABLE_BOOKMARK = "bookmarks";
    private static final String TABLE_NOTIFICATION = "notifications";
    private static final String TABLE_SEARCHES = "searches";

    //Common column names
    private static final String KEY_ID = "id";
    /**
     * Primary key of the countries table; every other table names its own id column.
     */
    private static final String ID = "_id";

    //notification table columns
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_NOTIFICATION_TITLE = "title";
    private static final String KEY_NOTIFICATION_IMAGE = "image";
    /**
     * The notification columns reuse the favourite-item column names; the two sets live in
     * separate tables, so the names don't clash.
     */
    private static final String KEY_NOTIFICATION_IS_NOTIFICATION = "is_notification";
    private static final String KEY_NOTIFICATION_DATE = "date";
    private static final String KEY_NOTIFICATION_ITEM_CITY = "cities";
    private static final String KEY_NOTIFICATION_HAS_IMAGE = "h_image";
    private static final String KEY_NOTIFICATION_HYPER_LINK = "hyperlink";
    private static final String KEY_NOTIFICATION_CITY_URL = "city_url";
    private static final String KEY_NOTIFICATION_FINAL_URL = "final_url";

    //Table Favourite Item columns
    private static final String FAV_ID = "fav_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_IS_FAV = "is_fav";
    private static final String KEY_DATE = "date";
    private static final String KEY_ITEM_CITY = "cities";
    private static final String KEY_HAS_IMAGE = "h_image";
    private static final String KEY_HYPER_LINK = "hyperlink";
    private static final String KEY_PRICE = "price";
    private static final String KEY_CITY_URL = "city_url";

    //Table Locations Column names
    private static final String KEY_LOCATION_PATH = "location_path";
    private static final String KEY_LOCATION_COUNTRY = "location_country";
    private static final String KEY_LOCATION_STATE = "location_state";
    private static final String KEY_LOCATION_CITY = "location_city";
    private static final String KEY_LOCATION_URL = "location_url";
    private static final String KEY_LOCATION_ID = "l_Id";

    //Column For Bookmarks Table
    private static final String KEY_BOOKMARK_ID = "b_id";
    private static final String KEY_BOOKMARK_KEYWORD = "bookmark_keyword";
    private static final String KEY_BOOKMARK_RESULT = "bookmark_result";

    //Column For Recent Searches Table
    private static final String KEY_RECENT_SEARCHES_ID = "b_id";
    /**
     * The searches id column shares the name b_id with the bookmarks id column; getAllSearches and
     * getAllFav read column 0 by position, so both resolve the same way.
     */
    private static final String KEY_RECENT_SEARCHES_KEYWORD = "search_keyword";
    private static final String KEY_RECENT_SEARCHES_RESULT = "search_result";

    //Countries table columns
    private static final String KEY_REGION = "region";
    private static final String KEY_STATES = "states";
    private static final String KEY_CITY = "city";


    //crewate table countries
    private static final String CREATE_TABLE_COUNTRIES = "CREATE TABLE "
            + TABLE_COUNTRIES + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_REGION + " TEXT,"
            + KEY_STATES + " TEXT,"
            + KEY_CITY + " TEXT"
            + ")";

    //create table locations
    private static final String CREATE_TABLE_SAVED_LOCATION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LOCATIONS + "(" + KEY_LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_LOCATION_PATH + " TEXT,"
            + KEY_LOCATION_COUNTRY + " TEXT,"
            + KEY_LOCATION_STATE + " TEXT,"
            + KEY_LOCATION_CITY + " TEXT,"
            + KEY_LOCATION_URL + " TEXT"
            + ")";

    //create table favourite items
    private static final String CREATE_TABLE_FAVT_ITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FAVOURITE_ITEM + "(" + FAV_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_TITLE + " TEXT,"
            + KEY_IMAGE + " TEXT,"
            + KEY_IS_FAV + " TEXT,"
            + KEY_DATE + " TEXT,"
            + KEY_ITEM_CITY + " TEXT,"
            + KEY_HAS_IMAGE + " TEXT,"
            + KEY_HYPER_LINK + " TEXT,"
            + KEY_PRICE + " TEXT,"
            + KEY_CITY_URL + " TEXT"
            + ")";

    //crate table Bookmark Searches
    private static final String CREATE_TABLE_BOOKMARK_SEARCHES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_BOOKMARK + "(" + KEY_BOOKMARK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_BOOKMARK_KEYWORD + " TEXT,"
            + KEY_BOOKMARK_RESULT + " TEXT"
            + ")";

    //create table notification
    private static final String CREATE_TABLE_NOTIFICATiON = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NOTIFICATION + "(" + KEY_NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_NOTIFICATION_TITLE + " TEXT,"
            + KEY_NOTIFICATION_IMAGE + " TEXT,"
            + KEY_NOTIFICATION_IS_NOTIFICATION + " TEXT,"
            + KEY_NOTIFICATION_DATE + " TEXT,"
            + KEY_NOTIFICATION_ITEM_CITY + " TEXT,"
            + KEY_NOTIFICATION_HAS_IMAGE + " TEXT,"
            + KEY_NOTIFICATION_HYPER_LINK + " TEXT,"
            + KEY_NOTIFICATION_CITY_URL + " TEXT,"
            + KEY_NOTIFICATION_FINAL_URL + " TEXT"
            + ")";

    //crate table Searches
    private static final String CREATE_TABLE_SEARCHES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SEARCHES + "(" + KEY_RECENT_SEARCHES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_RECENT_SEARCHES_KEYWORD + " TEXT,"
            + KEY_RECENT_SEARCHES_RESULT + " TEXT"
            + ")";


    public HelperCountryTable(Context context) {
        // The null factory means default cursors; SQLiteOpenHelper opens lazily, so the file isn't
        // touched until the first getWritableDatabase or getReadableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created, and again from onUpgrade; every statement
     * except the countries one uses IF NOT EXISTS.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_COUNTRIES);
        db.execSQL(CREATE_TABLE_SAVED_LOCATION);
        db.execSQL(CREATE_TABLE_FAVT_ITEM);
        db.execSQL(CREATE_TABLE_BOOKMARK_SEARCHES);
        db.execSQL(CREATE_TABLE_NOTIFICATiON);
        db.execSQL(CREATE_TABLE_SEARCHES);
    }

    /**
     * Upgrades by discarding data instead of migrating it: five tables are dropped and onCreate
     * rebuilds them empty. The searches table isn't dropped, so its rows survive, and its CREATE
     * IF NOT EXISTS in onCreate leaves it as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Countries has to be dropped before onCreate runs, because its CREATE statement lacks IF
        // NOT EXISTS and would fail on a table that still exists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTRIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_ITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);

        onCreate(db);
    }



    /**
     * Returns how many notifications match both title and hyperlink exactly, so 0 means no such
     * row and any higher value means it is present. String.valueOf turns a null argument into the
     * text "null", which is then matched literally.
     */
    public int IfNotificatinExist(String title, String link) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int iCount = 0;
        Cursor c = null;
        try {
            c = sqLiteDatabase
                    .rawQuery("select count(*) from " + TABLE_NOTIFICATION + " WHERE " + KEY_NOTIFICATION_TITLE + "=? AND " + KEY_NOTIFICATION_HYPER_LINK + "=?",
                            new String[]{String.valueOf(title), String.valueOf(link)});
            // count(*) yields one row even on an empty table, so iCount ends up as the real count,
            // 0 included.
            if (c.moveToFirst()) {
                iCount = c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            // Closing here means the next helper method reopens the connection through
            // getWritableDatabase.
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return iCount;
    }

    /**
     * Inserts a search row with no duplicate check, so saving the same keyword twice adds two
     * rows; getCount is what detects that. Returns the new row id, or -1 if SQLite reports an
     * error. The connection is left open.
     */
    public long createSearches(ModelSearches search) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RECENT_SEARCHES_KEYWORD, search.getKeyWord());
        values.put(KEY_RECENT_SEARCHES_RESULT, search.getResult());

        return db.insertWithOnConflict(TABLE_SEARCHES, null, values, SQLiteDatabase.CONFLICT_NONE);
    }

    /**
     * Counts saved searches whose keyword equals the argument.
     */
    public int getCount(String keyword) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int iCount = 0;
        Cursor c = null;
        try {
            c = sqLiteDatabase
                    .rawQuery("select count(*) from " + TABLE_SEARCHES + " WHERE " + KEY_RECENT_SEARCHES_KEYWORD + "=?",
                            new String[]{String.valueOf(keyword)});
            if (c.moveToFirst()) {
                iCount = c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return iCount;
    }

    /**
     * Adds a bookmark unless one with the same result text already exists; the keyword plays no
     * part in that check. Returns 0 when the bookmark is skipped as a duplicate, -1 on an insert
     * error, and otherwise the new row id, which autoincrement keeps at 1 or above. Example:
     * bookmarking the same result twice gives a row id the first time and 0 the second.
     */
    public long createFav(ModelSearches fav) {

        long rowId = 0;

        if (getFavCount(fav.getResult()) == 0) {
            // getFavCount closed the connection in its finally block, so this call reopens it.
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_BOOKMARK_KEYWORD, fav.getKeyWord());
            values.put(KEY_BOOKMARK_RESULT, fav.getResult());
            rowId = db.insertWithOnConflict(TABLE_BOOKMARK, null, values, SQLiteDatabase.CONFLICT_NONE);
        }
        return rowId;
    }

    /**
     * Counts bookmarks whose stored result equals the argument exactly; case and spacing both
     * count.
     */
    public int getFavCount(String result) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int iCount = 0;
        Cursor c = null;
        try {
            c = sqLiteDatabase
                    .rawQuery("select count(*) from " + TABLE_BOOKMARK + " WHERE " + KEY_BOOKMARK_RESULT + "=?",
                            new String[]{String.valueOf(result)});
            if (c.moveToFirst()) {
                iCount = c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return iCount;
    }


    /**
     * Removes every saved location with this URL; binding the URL as an argument keeps any quotes
     * inside it from breaking the statement.
     */
    public void deleteLocation(String location_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(" DELETE FROM " + TABLE_LOCATIONS + " WHERE " + KEY_LOCATION_URL + "=?",
                new Object[]{String.valueOf(location_url)});
    }

    /**
     * Deletes the search with this id and returns true whether or not a row matched. The int is
     * placed inside quotes, so id 7 builds WHERE b_id='7'; the column's integer affinity makes
     * SQLite compare that text as the number 7.
     */
    public boolean deleteSearches(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(" DELETE FROM " + TABLE_SEARCHES + " WHERE " + KEY_RECENT_SEARCHES_ID + "='" + id + "'");
        return true;
    }

    /**
     * Works like deleteSearches, against the bookmarks table; FragmentFav passes ids it read back
     * through getAllFav.
     */
    public boolean deleteBookmark(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(" DELETE FROM " + TABLE_BOOKMARK + " WHERE " + KEY_BOOKMARK_ID + "='" + id + "'");
        return true;
    }

    /**
     * Empties the notifications table but keeps its schema, and returns true every time.
     */
    public boolean deleteAllNotifiactionItems() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(" DELETE FROM " + TABLE_NOTIFICATION);
        return true;
    }

    /**
     * Builds a list from every row of the searches table, in whatever order SQLite returns without
     * ORDER BY. Columns are looked up by name, so only keyword and result are set and id keeps its
     * default.
     */
    public List<ModelSearches> getAllCitiesbyStates(String StateName) {
        List<ModelSearches> searches = new ArrayList<>();
        String selectquery = "SELECT  * FROM " + TABLE_SEARCHES;
        Log.e(LOG, selectquery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectquery, null);

        // loop through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ModelSearches search = new ModelSearches();

                search.setKeyWord(c.getString(c.getColumnIndex(KEY_RECENT_SEARCHES_KEYWORD)));
                search.setResult(c.getString(c.getColumnIndex(KEY_RECENT_SEARCHES_RESULT)));


                searches.add(search);
            } while (c.moveToNext());
        }
        // Only the cursor is closed; the connection stays open for later helper calls.
        c.close();
        return searches;
    }

    /**
     * Returns every saved search with its id, keyword and result; an empty table gives an empty
     * list, never null.
     */
    public List<ModelSearches> getAllSearches() {
        List<ModelSearches> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_SEARCHES;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                ModelSearches search = new ModelSearches();
                // Reads by position: 0, 1 and 2 follow the column order of the searches CREATE
                // statement, so reordering those columns would swap these fields.
                search.id = c.getInt(0);
                search.keyWord = c.getString(1);
                search.result = c.getString(2);
                list.add(search);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Returns every bookmark the same way, with positions 0, 1 and 2 matching the bookmarks CREATE
     * statement: id, keyword, result.
     */
    public List<ModelSearches> getAllFav() {
        List<ModelSearches> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ModelSearches fav = new ModelSearches();
                fav.id = c.getInt(0);
                fav.keyWord = c.getString(1);
                fav.result = c.getString(2);
                list.add(fav);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }
}
