/*
 * Opens one shared lesson database. The first time the file is created, it is filled by running
 * the statements in the lessons.sql asset. Lessons are read back as JSON objects keyed by column
 * name, one table number at a time, and the favourite flag is written in place.
 */
package com.belbelio.edu.englistening.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lesson database, created from the lessons.sql asset
 */
public class DatabaseIO extends SQLiteOpenHelper {

    /**
     * A single helper, so every screen shares one database connection.
     */
    private static DatabaseIO instance;

    private final Context context;

    private DatabaseIO(Context context) {
        // Version 1 with an empty onUpgrade: onCreate runs only when the file does not exist yet,
        // so a changed asset does not reach existing installs.
        super(context, "englistening.db", null, 1);
        this.context = context;
    }

    public static synchronized DatabaseIO database(Context context) {
        if (instance == null) {
            instance = new DatabaseIO(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("lessons.sql")) {
            // The "\A" delimiter reads the whole asset as one token, which is then split wherever
            // a semicolon ends a line. For example "CREATE ...;\nINSERT ...;\n" runs as two
            // statements, and blank pieces are skipped.
            for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\n")) {
                if (!sql.trim().isEmpty()) db.execSQL(sql);
            }
        } catch (IOException e) {
            // Wrapping the IOException fails the creation, so the helper does not treat the
            // database as created.
            throw new SQLException("lessons.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * With favorite false the filter is "favorite >= 0", which returns every row; with true only
     * rows marked 1 are returned. Rows come back ordered by id.
     */
    public ArrayList<JSONObject> getLessons(int table, boolean favorite) throws JSONException {
        ArrayList<JSONObject> lessons = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, content, audio, favorite FROM lessons"
                + " WHERE tbl = ? AND favorite >= ? ORDER BY id", new String[]{"" + table, favorite ? "1" : "0"})) {
            while (cursor.moveToNext()) {
                JSONObject lesson = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is stored as a string, so an id comes back as "12"; the JSON
                    // getInt and optInt calls still parse it.
                    lesson.put(cursor.getColumnName(i), cursor.getString(i));
                }
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    public String getContentWithId(int id, int table) {
        // Returns the first column of the first matching row; DatabaseUtils.stringForQuery throws
        // SQLiteDoneException when no row has that id in that table.
        return DatabaseUtils.stringForQuery(getReadableDatabase(),
                "SELECT content FROM lessons WHERE id = ? AND tbl = ?", new String[]{"" + id, "" + table});
    }

    public void setFavorite(int id, int table, boolean favorite) {
        // Writes 1 or 0, the same values getLessons filters on.
        getWritableDatabase().execSQL("UPDATE lessons SET favorite = ? WHERE id = ? AND tbl = ?",
                new Object[]{favorite ? 1 : 0, id, table});
    }
}
