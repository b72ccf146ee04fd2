package app.contacts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Speaks the navigation guidance through the system text-to-speech engine. Text asked for before
 * the engine is ready is dropped, as the guidance moves on anyway.
 */
public class SpeechHelper {

    private static final SpeechHelper INSTANCE = new SpeechHelper();

    private TextToSpeech engine;
    private boolean ready;

    public static SpeechHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        release();
        engine = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS && engine != null;
            if (ready) {
                engine.setLanguage(Locale.CHINA);
            }
        });
    }

    public void speak(String text) {
        if (ready && engine != null && !TextUtils.isEmpty(text)) {
            engine.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }

    public void release() {
        ready = false;
        if (engine != null) {
            engine.stop();
            engine.shutdown();
            engine = null;
        }
    }
}
