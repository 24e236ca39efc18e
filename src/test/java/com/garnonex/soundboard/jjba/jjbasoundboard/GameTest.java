/*
 * Robolectric tests of the game screen, reached through the "Game" button on the home screen. They
 * cover its 24 phrase buttons laid out in rows, the play and stop toggle with its icons, sharing
 * by long press, rotation while a sound plays, and looping turned on from the names screen. Each
 * test drives the real activities through the helpers of SoundboardTestBase and reads the game's
 * player from mp1.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class GameTest extends SoundboardTestBase {

    static SoundsListsGame game() {
        return gameScreen().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen.
     */
    static ActivityController<SoundsListsGame> gameScreen() {
        MainActivity home = home();
        button(home.findViewById(R.id.luLayout), "Game").performClick();
        return started(home, SoundsListsGame.class);
    }

    static ViewGroup container(SoundsListsGame game) {
        return game.findViewById(R.id.buttonsContainer);
    }

    /** The number of phrase buttons in each row, without the two empty rows at the end. */
    static List<Integer> rowSizes(SoundsListsGame game) {
        List<Integer> sizes = new ArrayList<>();
        // The loop stops two children early because the container ends with two empty rows that
        // hold no phrases.
        for (int row = 0; row < container(game).getChildCount() - 2; row++) {
            sizes.add(((ViewGroup) container(game).getChildAt(row)).getChildCount());
        }
        return sizes;
    }

    @Test
    public void theGameButtonOpensTwentyFourPhrasesThatPlayAndShare() {
        // Grants the storage permission and reports 1000 free blocks, so the long-press share at
        // the end passes the space check.
        PhrasesTest.space(1000);
        SoundsListsGame game = game();
        List<String> labels = labels(container(game));
        assertEquals("Game 1", labels.get(0));
        assertEquals("Game 24", labels.get(23));
        // Twenty-four phrases at four a row fill six rows.
        assertEquals(List.of(4, 4, 4, 4, 4, 4), rowSizes(game));

        Button phrase = button(container(game), "Game 3");
        phrase.performClick();
        assertTrue(game.mp1.isPlaying());
        assertEquals(PLAYING_ICON, icon(phrase));
        phrase.performClick();
        assertNull(game.mp1);
        assertEquals(IDLE_ICON, icon(phrase));

        PhrasesTest.shared(game, phrase, "Game 3.mp3");
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void extraLargeScreensPutFivePhrasesInARow() {
        // At five a row, 24 phrases make four full rows and a last row of 4.
        assertEquals(List.of(5, 5, 5, 5, 4), rowSizes(game()));
    }

    @Test
    public void anotherPhraseStopsTheFirstAndTheEndRestoresTheIdleIcon() {
        SoundsListsGame game = game();
        Button first = button(container(game), "Game 1");
        Button second = button(container(game), "Game 2");
        first.performClick();
        second.performClick();
        assertEquals(IDLE_ICON, icon(first));
        assertEquals(PLAYING_ICON, icon(second));
        second.performClick();
        assertNull(game.mp1);
        assertEquals(IDLE_ICON, icon(second));
        second.performClick();
        assertTrue(game.mp1.isPlaying());

        // The test media lasts 1000 ms, so idling two seconds lets playback finish and the
        // completion handler restore the idle icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(IDLE_ICON, icon(second));
    }

    @Test
    public void aRotationStopsThePlayingSoundAndTheNewScreenTakesTheShareResult() {
        ActivityController<SoundsListsGame> screen = gameScreen();
        button(container(screen.get()), "Game 1").performClick();
        MediaPlayer playing = screen.get().mp1;

        // Recreating destroys the old instance, which must end its player. The new instance must
        // then accept the share result (code 5) without failing.
        screen.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        screen.get().onActivityResult(5, Activity.RESULT_OK, null);
    }

    @Test
    public void overlapFromTheNamesScreenLoopsHereAndOffHereStopsTheLoop() {
        CharacLists names = NamesTest.names("Part 5");
        // Overlap is switched on in the names screen's menu and kept in static state, which the
        // game screen reads when it plays.
        choose(names, R.id.overlap);
        SoundsListsGame game = game();
        Button phrase = button(container(game), "Game 24");

        phrase.performClick();
        assertTrue(game.mp1.isLooping());
        assertEquals(PLAYING_ICON, icon(phrase));

        // Choosing the item again switches overlap off, which resets the static flag and stops the
        // looping player.
        choose(game, R.id.repeatAll);
        assertEquals(0, MainActivity.overlapActive);
        assertNull(game.mp1);
        assertEquals(R.drawable.play_button_icon, icon(phrase));
    }
}
