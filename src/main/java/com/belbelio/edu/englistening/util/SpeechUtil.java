/*
 * Holds one shared text-to-speech engine that speaks in US English. getInstance creates it on the
 * first call, but returns it only after the engine has started successfully, so callers must
 * handle null.
 */
package com.belbelio.edu.englistening.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * The app's one text-to-speech engine
 */
public class SpeechUtil implements TextToSpeech.OnInitListener {

    private static SpeechUtil instance;

    private final TextToSpeech textToSpeech;

    private boolean ready;

    private SpeechUtil(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    /**
     * @return the speech engine, or null until it has started
     */
    public static synchronized SpeechUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechUtil(context.getApplicationContext());
        }
        // The engine starts asynchronously, so the first call always returns null; a failed start
        // keeps returning null.
        return instance.ready ? instance : null;
    }

    @Override
    public void onInit(int status) {
        // Set on the engine's callback; US English is applied only after a successful start.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            textToSpeech.setLanguage(Locale.US);
        }
    }

    public void say(String text) {
        // QUEUE_FLUSH cuts off anything still being spoken; the text doubles as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}
