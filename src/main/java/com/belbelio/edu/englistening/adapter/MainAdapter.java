/*
 * Adapts a table's lesson rows, each a JSON object, to rows with a title and a favourite checkbox.
 * Ticking a box writes the mark both to the row object and to the database row for the current
 * table. filter() rebuilds the shown rows from filterList, which callers must fill, and the static
 * jsonObjects points at the same list the adapter edits.
 */
package com.belbelio.edu.englistening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbelio.edu.englistening.R;
import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.database.KEYConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lesson rows of one table, with a favourite mark and a title filter
 */
public class MainAdapter extends ArrayAdapter<JSONObject> implements KEYConstants {

    /**
     * The rows shown, in the order that list positions refer to
     */
    public static ArrayList<JSONObject> jsonObjects;

    /**
     * All rows of the table, which filter() chooses from
     */
    public ArrayList<JSONObject> filterList = new ArrayList<>();

    /**
     * The row layout; it must contain the title and favorite views that getView looks up.
     */
    private final int layout;

    /**
     * The table that favourite changes are written to. It stays 0 until setTableIndex is called.
     */
    private int tableIndex;

    public MainAdapter(Context context, int layout, ArrayList<JSONObject> objects) {
        super(context, layout, objects);
        this.layout = layout;
        // ArrayAdapter keeps the passed list itself, so clear() and add() in filter also change
        // this static list.
        jsonObjects = objects;
    }

    public void setTableIndex(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    public void filter(String text) {
        // Adding row by row would otherwise refresh the list on each add. The single
        // notifyDataSetChanged at the end refreshes once and turns automatic notification back on.
        setNotifyOnChange(false);
        clear();
        // The match ignores case on both sides: "hi" matches the title "Say Hi".
        String query = text.toLowerCase();
        for (JSONObject object : filterList) {
            if (object.optString(TITLE).toLowerCase().contains(query)) add(object);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated.
        if (view == null) view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final JSONObject object = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(object.optString(TITLE));
        final CheckBox mark = view.findViewById(R.id.favorite);
        // optInt also reads the string values that getLessons stores, so "1" counts as marked.
        mark.setChecked(object.optInt(FAVORITE) == 1);
        // The listener is replaced on every bind because rows are recycled. Updating the JSON as
        // well as the database keeps the mark right when the row is bound again.
        mark.setOnClickListener(v -> {
            try {
                object.put(FAVORITE, mark.isChecked() ? 1 : 0);
                DatabaseIO.database(getContext()).setFavorite(object.getInt(ID), tableIndex, mark.isChecked());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        return view;
    }
}
