/*
 * Keeps the translation history in one SQLite table through a single helper for the whole process,
 * built from the application context. add inserts a row and writes the new row id back into the
 * History object. getAll reads every row, newest id first. delete removes a row by id, so a
 * History matches a row only if its id came from add or getAll.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;

import java.util.ArrayList;

/**
 * The saved translations, newest first.
 */
public class HistoryHelper extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private static HistoryHelper instance;

    private HistoryHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized HistoryHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the long-lived singleton does not hold on to an
            // activity.
            instance = new HistoryHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is what getAll's positional reads expect, from getLong(0) to
        // getString(4); reordering the columns would break that mapping.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, in_code TEXT,"
                + " out_code TEXT, in_text TEXT, out_text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(History history) {
        ContentValues values = new ContentValues();
        values.put("in_code", history.getInCode());
        values.put("out_code", history.getOutCode());
        values.put("in_text", history.getInText());
        values.put("out_text", history.getOutText());
        // insert returns -1 on failure, and that value then becomes the entry's id.
        history.id = getWritableDatabase().insert(TABLE, null, values);
    }

    public ArrayList<History> getAll() {
        ArrayList<History> histories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                histories.add(new History(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return histories;
    }

    /**
     * True when a row went.
     */
    public boolean delete(History history) {
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(history.id)}) > 0;
    }
}
