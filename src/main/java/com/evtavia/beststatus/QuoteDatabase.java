/*
 * Wraps one SQLiteDatabase from DatabaseHelper and answers the quote screens' queries: counts and
 * page counts, paged quote lists (all, favorites or one author), single quotes, favorite flags,
 * authors with quote counts and the settings rows. The constructor creates and opens the database
 * through the helper, but in this class only ensureOpen assigns the database field. ensureOpen,
 * which getSettings calls, must therefore run before the other queries. Returned cursors are
 * already moved to their first row and are the caller's to close, while the count methods close
 * their own.
 */
package com.evtavia.beststatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * Access to the quotes database:
 * reads quotes, authors and settings, and counts pages for paginated lists
 */
public class QuoteDatabase {
    /**
     * Null until ensureOpen runs; every query method reads this field.
     */
    private SQLiteDatabase database;

    private DatabaseHelper dbHelper;

    /**
     *
     * @param context
     * creates the database through the helper and opens it
     */

    public QuoteDatabase(Context context) {

        dbHelper = new DatabaseHelper(context);
        try {
            dbHelper.createDatabase();
            try {
                dbHelper.openDatabase();
            } catch (SQLException sqle) {
                throw sqle;
            }
        } catch (IOException ioe) {
            // An IOException during creation becomes an Error, so construction fails instead of
            // yielding an object it cannot use; an SQLException from opening is rethrown
            // unchanged.
            throw new Error("Unable to create database");
        }
    }

    /**
     * @return Integer
     */
    public int getQuotesPageCount(int pagesize) {
        int quotesCount = getQuotesCount();
        if (pagesize <= 0) return quotesCount;
        // Ceiling division: 25 quotes with pagesize 10 give 2 + 1 = 3 pages, while 20 give exactly
        // 2. A pagesize of zero or less returns the raw count and avoids dividing by zero.
        return quotesCount / pagesize + (quotesCount % pagesize > 0 ? 1 : 0);
    }

    /**
     * @return Integer
     */

    public int getAuthorPageCount(String authorId, int pagesize) {
        // authorId is pasted into the SQL as written, so it must be a literal that matches
        // qu_author values.
        Cursor cursor = database.rawQuery("SELECT COUNT(qu_author) As count FROM "
            + "quotes" + " WHERE " + "qu_author" + " = " + authorId, null);
        cursor.moveToFirst(); int quotesCount = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        if (pagesize <= 0) return quotesCount;
        return quotesCount / pagesize + (quotesCount % pagesize > 0 ? 1 : 0);
    }

    /**
     * @return Integer
     */
    public int getFavoritePageCount(int pagesize) {
        Cursor cursor = database.rawQuery("SELECT COUNT(qu_favorite) As count FROM "
            + "quotes" + " WHERE " + "qu_favorite" + " = 1", null);

        cursor.moveToFirst();
        int quotesCount = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();

        if (pagesize <= 0) return quotesCount;
        return quotesCount / pagesize + (quotesCount % pagesize > 0 ? 1 : 0);
    }


    /**
     *
     * @return Cursor
     */
    public Cursor getAuthorsWithQuoteCounts() {

        // LEFT JOIN keeps authors that have no quotes, and COUNT(qu_author) counts only matched
        // quotes, so those authors get 0. Rows are grouped by au_name, so authors sharing a name
        // collapse into one row.
        Cursor cursor = database.rawQuery("SELECT *, COUNT(qu_author) AS count FROM authors LEFT JOIN quotes ON au_web_id = qu_author GROUP BY  au_name", null);
        cursor.moveToFirst();
        return cursor;

    }

    public void ensureOpen() {

        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     *
     * @return cursor
     */
    public Cursor getSettings() {
        ensureOpen();
        Cursor cursor = database.rawQuery("SELECT * FROM settings", null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     *
     * @return cursor
     */

    public Cursor getQuotesRange(int offset, int limit) {

        // The offset is compared through its string form, and only exactly 5000 takes this branch.
        if (String.valueOf(offset).equals("5000"))
        {
            // Offset 5000 means: take all quotes
            Cursor cursor = this.database.rawQuery("SELECT COUNT(_quid) AS count FROM quotes", null);
            cursor.moveToFirst();
            // limit becomes the total number of quotes and offset becomes 0, so the query below
            // returns every quote.
            limit = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("count")));
            cursor.close();
            offset = 0;
        }

        // Newest first by qu_web_id; LIMIT offset,limit skips offset rows and returns up to limit
        // rows. The inner join drops quotes whose qu_author matches no au_web_id.
        Cursor cursor = database.rawQuery("SELECT * FROM quotes JOIN authors ON qu_author = au_web_id ORDER BY qu_web_id DESC  LIMIT " + offset + "," + limit, null);
        cursor.moveToFirst();
        return cursor;

    }

    /**
     *
     * @return cursor
     */
    public Cursor getFavoriteQuotes(int offset, int limit) {

        Cursor cursor = database.rawQuery("SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE qu_favorite = 1 ORDER BY qu_web_id DESC " + "  LIMIT " + offset + ", " + limit, null);
        cursor.moveToFirst(); return cursor;

    }

    /**
     *
     * @return cursor
     */
    public Cursor getAuthorQuotes(String authorId, int offset, int pagesize) {
        Cursor cursor = database.rawQuery("SELECT * FROM quotes JOIN "
            + "authors ON qu_author = au_web_id WHERE "
            + "qu_author = " + authorId + " ORDER BY qu_web_id DESC "
            + "  LIMIT " + offset + ", " + pagesize, null);

        cursor.moveToFirst();

        return cursor;

    }

    /**
     *
     * @return cursor
     */

    public Cursor getQuotesForPage(int quotesType, String authorId, int page, int pageSize) {
        // Pages start at 1: page 3 with pageSize 10 gives offset 20, which covers rows 21 to 30.
        int offset = (page - 1) * pageSize;
        // 1 selects all quotes, 2 favorites, 3 the quotes of authorId; any other value returns
        // null.
        switch (quotesType) {
            case 1:
                return getQuotesRange(offset, pageSize);
            case 2:
                return getFavoriteQuotes(offset, pageSize);
            case 3:
                return getAuthorQuotes(authorId, offset, pageSize);
            default: return null;
        }

    }

    public void close() {
        // ensureOpen checks isOpen, so the database can be reopened after this call.
        dbHelper.close();
    }

    public void setFavorite(String quoteId, String favorite) {

        //Seek for database to add/remove to/from favorites
        ContentValues contentvalues = new ContentValues();
        // favorite is stored as given; the favorite queries match only rows where qu_favorite is 1.
        contentvalues.put("qu_favorite", favorite);
        // Rows are matched by _quid; an id that matches no row updates nothing.
        database.update("quotes", contentvalues, "_quid=?", new String[] {
            quoteId
        });
        return;
    }

    /**
     * @return cursor string
     */

    public String getFavoriteStatus(String quoteId) {

        Cursor cursor = database.rawQuery("SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE qu_favorite = 1 AND _quid = " + quoteId, null);
        // Returns the empty string both when the quote is not a favorite and when it does not
        // exist; otherwise it returns qu_favorite, which the WHERE clause fixes at 1.
        if (cursor.getCount() == 0) { cursor.close(); return ""; }
        cursor.moveToFirst();
        String status = cursor.getString(cursor.getColumnIndex("qu_favorite"));
        cursor.close();
        return status;

    }

    /**
     * @param quoteId
     * @return cursor
     */

    public Cursor getQuoteById(String quoteId) {

        // The id is bound as a parameter here, while the other id queries paste it into the SQL.
        Cursor cursor = database.rawQuery("SELECT * FROM quotes JOIN authors ON qu_author = au_web_id WHERE _quid = ?",
            new String[] { quoteId });
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * @return cursor
     */
    public Integer getQuotesCount() {
        // COUNT(qu_text) skips rows whose qu_text is NULL, so it can be below the number of rows.
        Cursor cursor = database.rawQuery("SELECT COUNT(qu_text) AS count FROM quotes", null);
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        return count;
    }
}
