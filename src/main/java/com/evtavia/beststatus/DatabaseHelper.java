/*
 * Opens the app's SQLite database quotes.db at version 1 and fills it with author and quote rows
 * taken from tab-separated asset files. getWritableDatabase runs onCreate the first time, which
 * creates the authors, quotes and settings tables. createDatabase then uses readRows to parse each
 * asset into string arrays and inserts them as typed column values. openDatabase only opens the
 * same database.
 */
package com.evtavia.beststatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the quotes database and, on first use, fills it from authors.tsv and quotes.tsv in
 * the assets.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "quotes.db";
    /**
     * A higher version makes SQLiteOpenHelper call onUpgrade, which leaves the tables as they are.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Kept so that readRows can reach the asset manager.
     */
    private final Context context;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE authors (_auid INTEGER PRIMARY KEY, au_name TEXT, "
                + "au_picture TEXT, au_picture_sdcard INTEGER, au_web_id INTEGER)");
        db.execSQL("CREATE TABLE quotes (_quid INTEGER PRIMARY KEY, qu_text TEXT, "
                + "qu_author INTEGER, qu_favorite INTEGER, qu_web_id INTEGER)");
        db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY, name TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1.
    }

    /**
     * Fills the tables from the assets unless quotes already has rows, so favourites set later
     * are kept. Every row goes in as bound values, all in one transaction.
     */
    public void createDatabase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Both tables are filled in one transaction, so a quotes count above zero also means the
        // authors went in.
        if (DatabaseUtils.queryNumEntries(db, "quotes") > 0) {
            return;
        }
        // Both files are read in full before the transaction begins, so a missing or unreadable
        // asset throws IOException before anything is written.
        List<String[]> authors = readRows("authors.tsv", 3);
        List<String[]> quotes = readRows("quotes.tsv", 4);
        db.beginTransaction();
        try {
            for (String[] row : authors) {
                ContentValues values = new ContentValues();
                // Columns in authors.tsv are web id, name, picture. A non-numeric id throws
                // NumberFormatException, which skips setTransactionSuccessful, so endTransaction
                // rolls back every row.
                values.put("au_web_id", Integer.parseInt(row[0]));
                values.put("au_name", row[1]);
                values.put("au_picture", row[2]);
                // Pictures are read from assets/authors_pics/.
                values.put("au_picture_sdcard", 0);
                db.insertOrThrow("authors", null, values);
            }
            for (String[] row : quotes) {
                ContentValues values = new ContentValues();
                // Columns in quotes.tsv are web id, author, favourite flag, text. A line with
                // fewer than four fields throws ArrayIndexOutOfBoundsException, and that also
                // rolls everything back.
                values.put("qu_web_id", Integer.parseInt(row[0]));
                values.put("qu_author", Integer.parseInt(row[1]));
                values.put("qu_favorite", Integer.parseInt(row[2]));
                values.put("qu_text", row[3]);
                db.insertOrThrow("quotes", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void openDatabase() throws SQLException {
        getWritableDatabase();
    }

    /**
     * Reads a tab-separated asset, skipping its header line and blank lines. The last of the
     * columns takes the rest of the line.
     */
    private List<String[]> readRows(String assetName, int columns) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(assetName), StandardCharsets.UTF_8));
        try {
            // Drops the header line; an empty file gives no rows.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // The limit keeps tabs inside the last column. With columns 4, "1\t2\t0\ta\tb"
                // gives ["1","2","0","a\tb"]. A line with fewer tabs gives fewer fields.
                rows.add(line.split("\t", columns));
            }
        } finally {
            reader.close();
        }
        return rows;
    }
}
