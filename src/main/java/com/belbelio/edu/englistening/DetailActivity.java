/*
 * Shows a lesson passed as JSON in the intent's "EXTRAS" string and starts its audio asset on the
 * player service's static instance. The play button then pauses or resumes that same player and
 * relabels itself. If the service is not running, the instance is null and starting the audio
 * fails inside the try.
 */
package com.belbelio.edu.englistening;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.englistening.database.KEYConstants;
import com.belbelio.edu.englistening.parent.BASEActivity;
import com.belbelio.edu.englistening.service.MusicPlayerService;

import org.json.JSONObject;

/**
 * Plays a lesson's audio through the player service, with a pause and resume button
 */
public class DetailActivity extends BASEActivity implements KEYConstants {

    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.content) TextView contentView;
    @BindView(R.id.play) Button playButton;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("EXTRAS"));
            titleView.setText(object.getString(TITLE));
            // optString lets a lesson without content still show and play, whereas getString
            // throws into the catch when TITLE or AUDIO is missing.
            contentView.setText(object.optString(CONTENT));
            MusicPlayerService.getInstance().play(object.getString(AUDIO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // togglePause reports whether audio plays afterwards: true turns the label to pause, false
        // (also when there is no player) turns it to play.
        playButton.setOnClickListener(view -> playButton.setText(
                MusicPlayerService.getInstance().togglePause() ? R.string.pause : R.string.play));
    }
}
