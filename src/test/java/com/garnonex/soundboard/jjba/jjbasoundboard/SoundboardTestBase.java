package com.garnonex.soundboard.jjba.jjbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.sound.SoundState;

/**
 * The app started as Android starts it, and the host set up as a device would be: media that plays
 * for a second. The app keeps its state in statics, which outlive one test, so each test begins
 * from a fresh process's values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SoundboardTestBase {
    static final int IDLE_ICON = R.drawable.ic_music;
    static final int PLAYING_ICON = R.drawable.ic_music_playing;

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        MainActivity.langInfo = 0;
        MainActivity.langState = 0;
        MainActivity.flagState = 0;
        MainActivity.overlapClicks = 0;
        MainActivity.overlapActive = 0;
        MainActivity.overlapEnabled = 0;
        SoundState.currentPlayer = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each test gets new storage folders, while FileProvider keeps the folders it saw first.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The activity that from started last, created as Android would create it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /** As next, with the controller that later pauses, stops and destroys the activity. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the activity's options menu in the action bar, as a tap would. */
    static void choose(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Every button under root, in the order a reader sees them. */
    static List<Button> buttons(View root) {
        List<Button> found = new ArrayList<>();
        if (root instanceof Button) {
            found.add((Button) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        for (Button button : buttons(root)) {
            labels.add(button.getText().toString());
        }
        return labels;
    }

    static Button button(View root, String label) {
        for (Button button : buttons(root)) {
            if (label.equals(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int icon(TextView button) {
        return resourceOf(button.getCompoundDrawables()[1]);
    }
}
