/*
 * Handles taps on sound buttons in three modes. Mode 0 drives a SoundsLists screen, mode 1 a
 * SoundsListsGame screen, and any other mode opens CharacLists for one character. In modes 0 and
 * 1, the tap replaces the previous "hold to share" toast and then follows
 * MainActivity.overlapEnabled. The value 0 gives one-shot playback, where two press counters
 * decide between stopping and restarting. The value 1 loops the pressed sound and replaces
 * whatever was playing. Any other value only shows the toast. The screen's player, counters,
 * playing button and icon fields are state shared by every press and by
 * PlaybackCompletionListener.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.garnonex.soundboard.jjba.jjbasoundboard.CharacLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;
import com.garnonex.soundboard.jjba.jjbasoundboard.R;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsListsGame;

import app.sound.SoundState;

public final class SoundButtonClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast by mode to SoundsLists, SoundsListsGame or SoundState.
     */
    public final Object owner;
    /**
     * Holds a Button in modes 0 and 1 and an Activity in the default mode. KeyEvent.Callback is a
     * supertype that both View and Activity implement.
     */
    public final KeyEvent.Callback button;
    /**
     * In modes 0 and 1 this is the raw resource passed to MediaPlayer.create. In the default mode
     * it is an index into MainActivity.characterSounds.
     */
    public final int soundIndex;

    public SoundButtonClickListener(Object object, KeyEvent.Callback view, int i, int mode) {
        this.mode = mode;
        owner = object;
        button = view;
        soundIndex = i;
    }

    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                SoundsLists soundsLists = (SoundsLists) owner;
                Toast toast1;
                if (MainActivity.langState == 0) {
                    // Cancelling the previous toast makes rapid presses replace the message
                    // instead of queueing a stack of toasts.
                    if (soundsLists.toast != null) {
                        soundsLists.toast.cancel();
                    }
                    toast1 = Toast.makeText(soundsLists, "Hold to share", Toast.LENGTH_SHORT);
                } else {
                    if (soundsLists.toast != null) {
                        soundsLists.toast.cancel();
                    }
                    toast1 = Toast.makeText(soundsLists, "Удерживайте чтобы поделиться", Toast.LENGTH_SHORT);
                }
                soundsLists.toast = toast1;
                soundsLists.toast.show();
                Button button = (Button) this.button;
                // overlapEnabled 0 means one-shot playback, where a press on the playing button
                // stops it. pressesSinceStart counts presses since the last start, playingButtonId
                // holds the playing button's id, and playingButton holds the button itself.
                if (MainActivity.overlapEnabled == 0) {
                    // When a different button is pressed while something plays, the old button
                    // gets its idle icon back. The counters reset so the new sound starts below
                    // and its next press stops it.
                    if (soundsLists.pressesSinceStart > 0 && soundsLists.playingButtonId != button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        soundsLists.playingButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.pressesSinceStart = 0;
                        soundsLists.pressCount = 0;
                    } else if (soundsLists.pressesSinceStart > 0 && soundsLists.playingButtonId == button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        button.setCompoundDrawables(null, soundsLists.icon, null, null);
                        // A press on the button that is already playing always stops the sound;
                        // only the counters decide whether it starts again below.
                        soundsLists.stopMediaPlayer();
                        // Single-button cycle, shown as (pressCount, pressesSinceStart): the first
                        // press plays and leaves (1,1). The second press stops and leaves (2,2),
                        // so nothing restarts. The third press stops, resets to (0,0), and plays
                        // again, leaving (1,1).
                        if (soundsLists.pressCount > 1) {
                            soundsLists.pressCount = 0;
                            soundsLists.pressesSinceStart = 0;
                        }
                    }
                    // ic_music_playing is the drawable shown while playing. The completion listener
                    // sets ic_music back.
                    if (soundsLists.pressesSinceStart == 0) {
                        // The old player is stopped before mPlayer is replaced, so only one sound
                        // plays on this screen.
                        soundsLists.stopMediaPlayer();
                        soundsLists.mPlayer = MediaPlayer.create(soundsLists, soundIndex);
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music_playing, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        button.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.mPlayer.start();
                        // The completion listener restores the idle icon but leaves the counters
                        // alone. After a sound ends by itself, the counters stay at (1,1). The
                        // next press on that button then only takes the stop branch and moves them
                        // to (2,2), and the press after that plays the sound again.
                        soundsLists.mPlayer.setOnCompletionListener(new PlaybackCompletionListener(soundsLists, button, 0));
                        soundsLists.playingButtonId = button.getId();
                        soundsLists.playingButton = button;
                    }
                    // Both counters grow on every press in this mode, stop presses included.
                    soundsLists.pressCount++;
                    soundsLists.pressesSinceStart++;
                } else if (MainActivity.overlapEnabled == 1) {
                    // Switching buttons while one loops restores the old button's idle icon.
                    // Pressing the same looping button skips this block and simply restarts its
                    // sound from the beginning.
                    if (soundsLists.pressesSinceStart > 0 && soundsLists.loopingButtonId != button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        soundsLists.playingButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.mButton = soundsLists.playingButton;
                        soundsLists.pressesSinceStart = 0;
                    }
                    soundsLists.stopMediaPlayer();
                    soundsLists.mPlayer = MediaPlayer.create(soundsLists, soundIndex);
                    soundsLists.mPlayer.start();
                    soundsLists.mPlayer.setLooping(true);
                    soundsLists.loopingButtonId = button.getId();
                    soundsLists.playingButton = button;
                    soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music_playing, null);
                    if (soundsLists.icon != null) {
                        soundsLists.scaleButtonIcon(button);
                    }
                    soundsLists.playingButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                    soundsLists.mButton = soundsLists.playingButton;
                    // Set to 1 rather than incremented: in this mode it only marks that a sound is
                    // looping, for the check on the next press.
                    soundsLists.pressesSinceStart = 1;
                }
                break;
            }
            case 1: {
                SoundsListsGame sound1 = (SoundsListsGame) owner;
                // Starts true and is cleared below, so it records whether a different button's
                // sound was looping when this press came in.
                boolean otherButtonLooping = true;
                Toast toast;
                if (MainActivity.langState == 0) {
                    if (sound1.toast != null) {
                        sound1.toast.cancel();
                    }
                    toast = Toast.makeText(sound1, "Hold to share", Toast.LENGTH_SHORT);
                } else {
                    if (sound1.toast != null) {
                        sound1.toast.cancel();
                    }
                    toast = Toast.makeText(sound1, "Удерживайте чтобы поделиться", Toast.LENGTH_SHORT);
                }
                sound1.toast = toast;
                sound1.toast.show();
                Button button = (Button) this.button;
                // Same scheme as mode 0, on the game screen's own fields.
                if (MainActivity.overlapEnabled == 0) {
                    if (sound1.pressesSinceStart > 0 && sound1.playingButtonId != button.getId()) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        sound1.playingButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.pressesSinceStart = 0;
                        sound1.pressCount = 0;
                    } else if (sound1.pressesSinceStart > 0 && sound1.playingButtonId == button.getId()) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        button.setCompoundDrawables(null, sound1.myIcon, null, null);
                        // stopMusic and mp1 are the game screen's counterparts of stopMediaPlayer
                        // and mPlayer, and btnScale replaces scaleButtonIcon.
                        sound1.stopMusic();
                        if (sound1.pressCount > 1) {
                            sound1.pressCount = 0;
                            sound1.pressesSinceStart = 0;
                        }
                    }
                    if (sound1.pressesSinceStart == 0) {
                        sound1.stopMusic();
                        sound1.mp1 = MediaPlayer.create(sound1, soundIndex);
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music_playing, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        button.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.mp1.start();
                        sound1.mp1.setOnCompletionListener(new PlaybackCompletionListener(sound1, button, 1));
                        sound1.playingButtonId = button.getId();
                        sound1.playingButton = button;
                    }
                    sound1.pressCount++;
                    sound1.pressesSinceStart++;
                }
                else if (MainActivity.overlapEnabled == 1) {
                    // otherButtonLooping stays true only when something is playing and the pressed button is not
                    // the one recorded in loopingButtonId.
                    if (sound1.pressesSinceStart <= 0 || sound1.loopingButtonId == button.getId()) {
                        otherButtonLooping = false;
                    }
                    if (otherButtonLooping) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        sound1.playingButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                        // soundButton is the game screen's copy of playingButton, kept in step
                        // after every switch and start.
                        sound1.soundButton = sound1.playingButton;
                        sound1.pressesSinceStart = 0;
                    }
                    sound1.stopMusic();
                    sound1.mp1 = MediaPlayer.create(sound1, soundIndex);
                    sound1.mp1.start();
                    sound1.mp1.setLooping(true);
                    sound1.loopingButtonId = button.getId();
                    sound1.playingButton = button;
                    sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music_playing, null);
                    if (sound1.myIcon != null) {
                        sound1.btnScale(button);
                    }
                    sound1.playingButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                    sound1.soundButton = sound1.playingButton;
                    sound1.pressesSinceStart = 1;
                }
                break;
            }
            default: {

                // In this mode the owner is a SoundState, and the stored view is the Activity that
                // launches CharacLists.
                SoundState soundState = (SoundState) owner;
                Intent intent = new Intent((Activity) button, CharacLists.class);
                // The current sound is stopped before the character screen opens.
                SoundState.stopSound();
                // toArray with an empty array returns a String array sized to the character's
                // sound list.
                String[] names = MainActivity.characterSounds.get(soundIndex).toArray(new String[0]);
                soundState.extras.putStringArray("key", names);
                // putExtras copies every entry of soundState's shared Bundle, so any other keys
                // already in it travel along with "key".
                intent.putExtras(soundState.extras);
                ((Activity)button).startActivity(intent);
                break;
            }
        }
    }
}
