/*
 * Robolectric tests of the phrase list, reached through Part 1 and then Jonathan. They cover the
 * play, stop and replay toggle and its icons, one sound at a time, the loop mode set on the home
 * screen, and rotation while a sound plays. They also cover the long-press share and its refusals.
 * Two helpers are shared with GameTest: space sets the permission and free storage, and shared
 * runs a whole share and checks the intent sent and that the copy is deleted afterwards.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class PhrasesTest extends SoundboardTestBase {

    static SoundsLists phrases(MainActivity home) {
        return phrasesScreen(home).get();
    }

    /**
     * Part 1 opens the names screen and Jonathan opens his phrases. The controller is returned so
     * a test can recreate the screen.
     */
    static ActivityController<SoundsLists> phrasesScreen(MainActivity home) {
        button(home.findViewById(R.id.luLayout), "Part 1").performClick();
        CharacLists names = next(home, CharacLists.class);
        button(names.findViewById(R.id.scrollview), "Jonathan").performClick();
        return started(names, SoundsLists.class);
    }

    @Test
    public void aPhrasePlaysOnceASecondPressStopsItAndAThirdPlaysAgain() {
        SoundsLists list = phrases(home());
        Button phrase = button(list.linearLayout, "Phrase 1-1-1");

        phrase.performClick();
        assertTrue(list.mPlayer.isPlaying());
        assertFalse(list.mPlayer.isLooping());
        assertEquals(PLAYING_ICON, icon(phrase));
        // The first play also shows a hint that a long press shares.
        assertEquals("Hold to share", ShadowToast.getTextOfLatestToast());

        phrase.performClick();
        assertNull(list.mPlayer);
        assertEquals(IDLE_ICON, icon(phrase));

        phrase.performClick();
        assertTrue(list.mPlayer.isPlaying());
        assertEquals(PLAYING_ICON, icon(phrase));
    }

    @Test
    public void anotherPhraseStopsTheFirstAndTheEndRestoresTheIdleIcon() {
        SoundsLists list = phrases(home());
        Button first = button(list.linearLayout, "Phrase 1-1-1");
        Button second = button(list.linearLayout, "Phrase 1-1-2");
        first.performClick();
        MediaPlayer firstPlayer = list.mPlayer;

        second.performClick();
        // Starting the second phrase must release the first player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
        assertEquals(IDLE_ICON, icon(first));
        assertEquals(PLAYING_ICON, icon(second));
        second.performClick();
        assertNull(list.mPlayer);
        assertEquals(IDLE_ICON, icon(second));
        second.performClick();
        assertTrue(list.mPlayer.isPlaying());

        // The test media lasts 1000 ms, so after two seconds playback has finished and the idle
        // icon is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(list.mPlayer.isPlaying());
        assertEquals(IDLE_ICON, icon(second));
    }

    @Test
    public void overlapOnTheHomeScreenLoopsAndOffHereStopsTheLoop() {
        MainActivity home = home();
        // Turns overlap on from the home menu. The phrase list reads the shared static flag when
        // it plays.
        choose(home, R.id.action_slct_mute);
        SoundsLists list = phrases(home);
        Button phrase = button(list.linearLayout, "Phrase 1-1-2");

        phrase.performClick();
        assertTrue(list.mPlayer.isLooping());
        assertEquals(PLAYING_ICON, icon(phrase));

        // Choosing overlap here switches it off, resets the static flag and stops the looping
        // player. A later play is therefore not looped.
        choose(list, R.id.overlap);
        assertEquals(0, MainActivity.overlapActive);
        assertNull(list.mPlayer);
        assertEquals(IDLE_ICON, icon(phrase));
        phrase.performClick();
        assertFalse(list.mPlayer.isLooping());
    }

    @Test
    public void aRotationStopsThePlayingSoundAndTheNewScreenTakesTheShareResult() {
        ActivityController<SoundsLists> screen = phrasesScreen(home());
        button(screen.get().linearLayout, "Phrase 1-1-1").performClick();
        MediaPlayer playing = screen.get().mPlayer;

        screen.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        screen.get().onActivityResult(5, Activity.RESULT_OK, null);
    }

    /**
     * Grants the storage permission and registers the cache directory with 1000 blocks in all and
     * freeBlocks of them free and available, so 0 makes every copy fail the space check.
     */
    static void space(int freeBlocks) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 1000, freeBlocks, freeBlocks);
    }

    /** Shares through the long press, checks what was sent and returns the copy it sent. */
    static File shared(Activity list, Button phrase, String fileName) {
        phrase.performLongClick();
        ShadowActivity.IntentForResult share = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(5, share.requestCode);
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals("audio/mp3", share.intent.getType());
        Uri stream = share.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.examplestudio.soundboard.jjba.jjbasoundboard.provider", stream.getAuthority());
        assertEquals(stream, share.intent.getClipData().getItemAt(0).getUri());
        assertTrue((share.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File copy = new File(list.getExternalCacheDir(), fileName);
        assertTrue(copy.length() > 0);

        // Delivering the result to the list makes it delete the copy. The returned File lets
        // callers check that it is gone.
        shadowOf(list).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertFalse(copy.exists());
        return copy;
    }

    static void assertNothingShared(Activity list) {
        ShadowActivity.IntentForResult started;
        // Drains every intent started for a result and checks that none was a send.
        while ((started = shadowOf(list).getNextStartedActivityForResult()) != null) {
            assertNotEquals(Intent.ACTION_SEND, started.intent.getAction());
        }
    }

    @Test
    public void aLongPressSharesACopyThatTheResultDeletes() {
        space(1000);
        SoundsLists list = phrases(home());
        shared(list, button(list.linearLayout, "Phrase 1-1-3"), "Phrase 1-1-3.mp3");
    }

    @Test
    public void withoutPermissionALongPressOnlyAsksAndWithoutSpaceOnlyToasts() {
        SoundsLists list = phrases(home());
        Button phrase = button(list.linearLayout, "Phrase 1-1-1");
        // A permission may already have been requested at start, so the long press must make a new
        // request rather than match this one.
        ShadowActivity.PermissionsRequest onStart = shadowOf(list).getLastRequestedPermission();

        phrase.performLongClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertNotSame(onStart, asked);
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertNothingShared(list);

        // Now the permission is granted but no space is free: the long press only shows the toast
        // and leaves no copy behind.
        space(0);
        phrase.performLongClick();
        assertEquals("Failed to download file:\nnot enough free space", ShadowToast.getTextOfLatestToast());
        assertNothingShared(list);
        assertFalse(new File(list.getExternalCacheDir(), "Phrase 1-1-1.mp3").exists());
    }
}
