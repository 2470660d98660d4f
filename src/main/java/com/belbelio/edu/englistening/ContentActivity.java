/*
 * Shows one lesson's title and text. The lesson arrives as a JSON string in the intent's "EXTRAS"
 * extra, and its text is fetched from the lesson database by the lesson's id and the table number
 * in "EXTRAS_POS", which defaults to table 0. Any parse or lookup failure is printed, and the
 * views keep whatever the layout gave them.
 */
package com.belbelio.edu.englistening;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.database.KEYConstants;
import com.belbelio.edu.englistening.parent.BASEActivity;

import org.json.JSONObject;

/**
 * Shows a lesson's title and its text
 */
public class ContentActivity extends BASEActivity implements KEYConstants {

    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.content) TextView contentView;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_content);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("EXTRAS"));
            titleView.setText(object.getString(TITLE));
            contentView.setText(DatabaseIO.database(getApplicationContext())
                    .getContentWithId(object.getInt(ID), getIntent().getIntExtra("EXTRAS_POS", 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
