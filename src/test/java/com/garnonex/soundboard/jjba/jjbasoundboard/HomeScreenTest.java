/*
 * Robolectric tests of the home screen. They cover analytics activation and the grid of eight
 * buttons, the Random sound and the two image buttons at the top, switching language with the flag
 * item and restoring it from preferences, the About text, the closing dialog on Back, and the
 * in-app update checks. The update tests put a recording subclass of Play's fake update manager on
 * the activity, so the flows the app starts can be compared as plain strings.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sound.SoundState;
import io.appmetrica.analytics.AppMetrica;
import listeners.UpdateSuccessListener;

public class HomeScreenTest extends SoundboardTestBase {
    /**
     * Labels are listed in reading order: left then right, row by row.
     */
    static final List<String> ENGLISH = Arrays.asList(
            "Part 1", "Part 2", "Part 3", "Part 4", "Part 5", "Part 6", "Game", "Random");
    static final List<String> RUSSIAN = Arrays.asList(
            "Часть 1", "Часть 2", "Часть 3", "Часть 4", "Часть 5", "Часть 6", "Игра", "Случайный звук");

    static ViewGroup rows(MainActivity activity) {
        return activity.findViewById(R.id.luLayout);
    }

    static SharedPreferences prefs(MainActivity activity) {
        return activity.getSharedPreferences("lang_sets", 0);
    }

    @Test
    public void startActivatesAnalyticsAndShowsEightButtonsInRowsOfTwo() {
        MainActivity activity = home();

        // Checks the key the app passed to AppMetrica and that the app's own Application was
        // handed over for tracking.
        assertEquals("YOUR_APPMETRICA_API_KEY", AppMetrica.activatedConfig.apiKey);
        assertSame(activity.getApplication(), AppMetrica.trackedApplication);
        ViewGroup rows = rows(activity);
        // Five rows, of which rows 1 to 4 hold two buttons each, giving the eight labelled
        // buttons. Row 0 is not checked here.
        assertEquals(5, rows.getChildCount());
        for (int row = 1; row < 5; row++) {
            assertEquals(2, ((ViewGroup) rows.getChildAt(row)).getChildCount());
        }
        assertEquals(ENGLISH, labels(rows));
        assertNotNull(activity.findViewById(R.id.myImageButton));
        assertNotNull(activity.findViewById(R.id.myImageButton_2));
        assertNotNull(activity.appUpdateManager);
    }

    @Test
    public void randomPlaysOneSoundAtATimeFromEveryList() {
        MainActivity activity = home();
        MediaPlayer previous = null;
        // Seven lists to pick from: fifty presses reach each of them, and every pick must exist.
        for (int press = 0; press < 50; press++) {
            button(rows(activity), "Random").performClick();
            assertTrue(SoundState.currentPlayer.isPlaying());
            if (previous != null) {
                assertFalse(previous == SoundState.currentPlayer);
            }
            previous = SoundState.currentPlayer;
        }
    }

    @Test
    public void topButtonsOpenTheMenuAndStopTheRandomSound() {
        MainActivity activity = home();
        activity.findViewById(R.id.myImageButton).performClick();
        // Runs the main looper's pending tasks before the overflow menu's state is read.
        idle();
        assertTrue(((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).isOverflowMenuShowing());

        button(rows(activity), "Random").performClick();
        // The second image button stops the Random sound and clears the shared player.
        activity.findViewById(R.id.myImageButton_2).performClick();
        assertNull(SoundState.currentPlayer);
    }

    @Test
    public void flagSwitchesLabelsBothWaysAndStoresTheLanguage() {
        MainActivity activity = home();
        // The flag item switches to Russian. Labels, menu titles and the flag icon all change, and
        // flag_0 marks Russian.
        choose(activity, R.id.action_change_icon);
        assertEquals(RUSSIAN, labels(rows(activity)));
        assertEquals("О приложении", activity.optionsMenu.findItem(R.id.action_about).getTitle());
        assertEquals("Зацикливать", activity.optionsMenu.findItem(R.id.action_slct_mute).getTitle());
        assertEquals(R.drawable.flag_0, resourceOf(activity.optionsMenu.findItem(R.id.action_change_icon).getIcon()));
        // The preference is checked only after idling, so the test waits for the main looper's
        // pending work before reading lang_info.
        idle();
        assertEquals(1, prefs(activity).getInt("lang_info", -1));

        choose(activity, R.id.action_change_icon);
        assertEquals(ENGLISH, labels(rows(activity)));
        assertEquals("Overlap", activity.optionsMenu.findItem(R.id.action_slct_mute).getTitle());
        assertEquals(R.drawable.flag_brt, resourceOf(activity.optionsMenu.findItem(R.id.action_change_icon).getIcon()));
        assertEquals(0, prefs(activity).getInt("lang_info", -1));
    }

    @Test
    public void afterAPauseTheNextStartRestoresTheStoredLanguage() throws ReflectiveOperationException {
        // Built by hand so the test keeps the controller it needs to pause, stop and destroy this
        // instance.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        choose(first.get(), R.id.action_change_icon);
        first.pause().stop().destroy();
        idle();
        // Stopping the app stores the flag state as 2 after one switch to Russian.
        assertEquals(2, prefs(first.get()).getInt("flag_info", -1));

        // Resets every static, as a new process would, so only the stored preferences can bring
        // Russian back.
        freshProcess();
        MainActivity activity = home();
        assertEquals(RUSSIAN, labels(rows(activity)));
        assertEquals(R.drawable.flag_0, resourceOf(activity.optionsMenu.findItem(R.id.action_change_icon).getIcon()));
        assertEquals(1, MainActivity.langState);
    }

    @Test
    public void aboutShowsTheTextOfTheChosenLanguage() {
        MainActivity activity = home();
        choose(activity, R.id.action_about);
        TextView text = next(activity, AboutActivity.class).findViewById(R.id.text_about);
        assertTrue(text.getText().toString().startsWith("All the sounds presented"));

        choose(activity, R.id.action_change_icon);
        choose(activity, R.id.action_about);
        text = next(activity, AboutActivity.class).findViewById(R.id.text_about);
        assertTrue(text.getText().toString().startsWith("Все представленные звуки"));
    }

    /**
     * Presses Back and returns the confirmation dialog, which must already be showing.
     */
    static AlertDialog backPressed(MainActivity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void backAsksAndYesStoresThePauseStopsTheSoundAndCloses() {
        MainActivity activity = home();
        button(rows(activity), "Random").performClick();
        AlertDialog dialog = backPressed(activity);
        assertEquals("Closing", title(dialog));
        // Showing the dialog alone does not close the app; only the positive button does.
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(SoundState.currentPlayer);
        // Yes also stores the flag state, as a pause does.
        assertEquals(2, prefs(activity).getInt("flag_info", -1));
    }

    @Test
    public void noLeavesTheAppOpenAndTheDialogFollowsTheLanguage() {
        MainActivity activity = home();
        choose(activity, R.id.action_change_icon);
        AlertDialog dialog = backPressed(activity);
        assertEquals("Закрытие", title(dialog));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** Play's own fake update service, recording the flows started on it. */
    static class Updates extends FakeAppUpdateManager {
        final List<String> started = new ArrayList<>();

        Updates(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            started.add("type " + type + ", request " + requestCode);
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    /**
     * Each allowed type makes an update with version code 2 available for that type; with no
     * types, no update is offered.
     */
    static Updates updates(MainActivity activity, int... allowedTypes) {
        Updates updates = new Updates(activity);
        for (int type : allowedTypes) {
            updates.setUpdateAvailable(2, type);
        }
        // Replaces the activity's manager, so the app's update checks reach the fake.
        activity.appUpdateManager = updates;
        return updates;
    }

    static AppUpdateInfo info(FakeAppUpdateManager updates) {
        return updates.getAppUpdateInfo().getResult();
    }

    /**
     * What the list holds after one immediate flow has started with request code 1.
     */
    static final List<String> IMMEDIATE_FLOW = Arrays.asList("type " + AppUpdateType.IMMEDIATE + ", request 1");

    @Test
    public void anImmediateUpdateInProgressIsResumedOnReturnToTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Updates updates = updates(controller.get(), AppUpdateType.IMMEDIATE);
        controller.pause().resume();
        idle();
        // With an update merely available and none in progress, returning to the app starts
        // nothing.
        assertEquals(Arrays.asList(), updates.started);

        // Puts the fake into an accepted, downloading immediate update. The list is then cleared,
        // so only the flow restarted on resume is counted.
        updates.startUpdateFlowForResult(info(updates), AppUpdateType.IMMEDIATE, controller.get(), 1);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.started.clear();
        controller.pause().resume();
        idle();
        assertEquals(IMMEDIATE_FLOW, updates.started);
    }

    @Test
    public void theStartCheckStartsOnlyAnAvailableImmediateUpdate() {
        MainActivity activity = home();
        Updates none = updates(activity);
        // Mode 0 is the check made at start. Of the three cases below, only an available immediate
        // update starts a flow.
        new UpdateSuccessListener(activity, 0).onSuccess(info(none));
        assertEquals(Arrays.asList(), none.started);

        Updates flexibleOnly = updates(activity, AppUpdateType.FLEXIBLE);
        new UpdateSuccessListener(activity, 0).onSuccess(info(flexibleOnly));
        assertEquals(Arrays.asList(), flexibleOnly.started);

        Updates immediate = updates(activity, AppUpdateType.IMMEDIATE);
        new UpdateSuccessListener(activity, 0).onSuccess(info(immediate));
        assertEquals(IMMEDIATE_FLOW, immediate.started);
        assertTrue(immediate.isImmediateFlowVisible());
    }
}
