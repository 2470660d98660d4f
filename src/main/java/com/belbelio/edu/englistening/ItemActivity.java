/*
 * Fills a plain list in one of two ways. When the intent carries an "EXTRAS" lesson, each text
 * line becomes a row. Otherwise the rows are the titles of every lesson in the table numbered by
 * "EXTRAS_POS". Tapping a row reads its text aloud through the shared speech engine, and the base
 * class hides or shows the action bar as the list scrolls.
 */
package com.belbelio.edu.englistening;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.englistening.common.Config;
import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.database.KEYConstants;
import com.belbelio.edu.englistening.parent.BASEActivity;
import com.belbelio.edu.englistening.util.SpeechUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Lists the lines of a lesson, or the lessons of a table, and speaks a tapped item
 */
public class ItemActivity extends BASEActivity implements KEYConstants {

    @BindView(android.R.id.empty) ProgressBar progressBar;
    @BindView(android.R.id.list) ObservableListView mListView;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        ArrayList<String> items = new ArrayList<>();
        try {
            String extras = getIntent().getStringExtra("EXTRAS");
            // A present "EXTRAS" selects the lesson-lines mode; only its absence falls back to the
            // table index.
            if (extras != null) {
                JSONObject object = new JSONObject(extras);
                setTitle(object.getString(TITLE));
                // Each newline starts a row, so content "Hello\nHow are you?" gives two rows.
                items.addAll(Arrays.asList(object.getString(CONTENT).split("\n")));
            } else {
                int tableIndex = getIntent().getIntExtra("EXTRAS_POS", 0);
                // The index also picks the menu row, whose title becomes the screen title.
                setTitle(Config.items.get(tableIndex).getTitle());
                // Passing false makes the query's favorite condition ">= 0", so all lessons of the
                // table are listed, not just favourites.
                for (JSONObject object : DatabaseIO.database(getApplicationContext()).getLessons(tableIndex, false)) {
                    items.add(object.getString(TITLE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        // The progress bar stands in for the list whenever items is empty.
        mListView.setEmptyView(progressBar);
        mListView.setScrollViewCallbacks(this);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            SpeechUtil speechUtil = SpeechUtil.getInstance(getApplicationContext());
            // getInstance returns null until the engine has finished starting, so taps before then
            // say nothing. The first call is what starts the engine.
            if (speechUtil != null) speechUtil.say(items.get(position));
        });
    }
}
