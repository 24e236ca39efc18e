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

/**
 * Mode 0 drives a SoundsLists board, mode 1 drives a SoundsListsGame board with the same logic on
 * its own fields, and any other mode opens CharacLists. owner and button must match the mode, or
 * the casts throw.
 */
public final class SoundButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final KeyEvent.Callback button;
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
                int i = SoundsLists.DEFAULT_INDEX;
                Toast toast1;
                if (MainActivity.langState == 0) {
                    // Cancels the previous hint toast so repeated presses do not queue them.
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
                // stops it. spareIndex counts presses since the last start, spareCountA holds the
                // playing button's id, and spareButton holds the button itself.
                if (MainActivity.overlapEnabled == 0) {
                    // When a different button is pressed while something plays, the old button
                    // gets its idle icon back. The counters reset so the new sound starts below
                    // and its next press stops it.
                    if (soundsLists.spareIndex > 0 && soundsLists.spareCountA != button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        soundsLists.spareButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.spareIndex = 0;
                        soundsLists.selectedIndex = 0;
                    } else if (soundsLists.spareIndex > 0 && soundsLists.spareCountA == button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        button.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.stopMediaPlayer();
                        // Single-button cycle, shown as (selectedIndex, spareIndex): the first
                        // press plays and leaves (1,1). The second press stops and leaves (2,2),
                        // so nothing restarts. The third press stops, resets to (0,0), and plays
                        // again, leaving (1,1).
                        if (soundsLists.selectedIndex > 1) {
                            soundsLists.selectedIndex = 0;
                            soundsLists.spareIndex = 0;
                        }
                    }
                    // ic_music_playing is the drawable shown while playing. The completion listener
                    // sets ic_music back.
                    if (soundsLists.spareIndex == 0) {
                        soundsLists.stopMediaPlayer();
                        soundsLists.mPlayer = MediaPlayer.create(soundsLists, soundIndex);
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music_playing, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        button.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.mPlayer.start();
                        // Only one-shot playback gets a completion listener. It restores the icon
                        // but leaves the counters, so the next press on that button counts as a
                        // stop press.
                        soundsLists.mPlayer.setOnCompletionListener(new PlaybackCompletionListener(soundsLists, button, 0));
                        soundsLists.spareCountA = button.getId();
                        soundsLists.spareButton = button;
                    }
                    int i2 = soundsLists.selectedIndex + 1;
                    soundsLists.selectedIndex = i2;
                    int i3 = soundsLists.spareIndex + 1;
                    soundsLists.spareIndex = i3;
                } else if (MainActivity.overlapEnabled == 1) {
                    // Only a different button needs its icon reset; the same button keeps the
                    // playing icon.
                    if (soundsLists.spareIndex > 0 && soundsLists.spareCountB != button.getId()) {
                        soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music, null);
                        if (soundsLists.icon != null) {
                            soundsLists.scaleButtonIcon(button);
                        }
                        soundsLists.spareButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                        soundsLists.mButton = soundsLists.spareButton;
                        soundsLists.spareIndex = 0;
                    }
                    // Stopping first keeps at most one player on the activity.
                    soundsLists.stopMediaPlayer();
                    soundsLists.mPlayer = MediaPlayer.create(soundsLists, soundIndex);
                    soundsLists.mPlayer.start();
                    soundsLists.mPlayer.setLooping(true);
                    soundsLists.spareCountB = button.getId();
                    soundsLists.spareButton = button;
                    soundsLists.icon = ResourcesCompat.getDrawable(soundsLists.getResources(), R.drawable.ic_music_playing, null);
                    if (soundsLists.icon != null) {
                        soundsLists.scaleButtonIcon(button);
                    }
                    soundsLists.spareButton.setCompoundDrawables(null, soundsLists.icon, null, null);
                    soundsLists.mButton = soundsLists.spareButton;
                    soundsLists.spareIndex = 1;
                }
                break;
            }
            case 1: {
                SoundsListsGame sound1 = (SoundsListsGame) owner;
                boolean z = true;
                int i_ = SoundsListsGame.INITIAL_STATE;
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
                // Same scheme as mode 0, with unusedCounter, pendingFlag and unusedC in place of
                // spareIndex, selectedIndex and spareCountA.
                if (MainActivity.overlapEnabled == 0) {
                    if (sound1.unusedCounter > 0 && sound1.unusedC != button.getId()) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        sound1.unusedButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.unusedCounter = 0;
                        sound1.pendingFlag = 0;
                    } else if (sound1.unusedCounter > 0 && sound1.unusedC == button.getId()) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        button.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.stopMusic();
                        if (sound1.pendingFlag > 1) {
                            sound1.pendingFlag = 0;
                            sound1.unusedCounter = 0;
                        }
                    }
                    if (sound1.unusedCounter == 0) {
                        sound1.stopMusic();
                        sound1.mp1 = MediaPlayer.create(sound1, soundIndex);
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music_playing, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        button.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.mp1.start();
                        sound1.mp1.setOnCompletionListener(new PlaybackCompletionListener(sound1, button, 1));
                        sound1.unusedC = button.getId();
                        sound1.unusedButton = button;
                    }
                    int i22 = sound1.pendingFlag + 1;
                    sound1.pendingFlag = i22;
                    sound1.unusedCounter++;
                }
                else if (MainActivity.overlapEnabled == 1) {
                    // z stays true only when something is playing and the pressed button is not
                    // the one recorded in unusedD.
                    if (sound1.unusedCounter <= 0 || sound1.unusedD == button.getId()) {
                        z = false;
                    }
                    if (z) {
                        sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                        if (sound1.myIcon != null) {
                            sound1.btnScale(button);
                        }
                        sound1.unusedButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                        sound1.soundButton = sound1.unusedButton;
                        sound1.unusedCounter = 0;
                    }
                    sound1.stopMusic();
                    sound1.mp1 = MediaPlayer.create(sound1, soundIndex);
                    sound1.mp1.start();
                    sound1.mp1.setLooping(true);
                    sound1.unusedD = button.getId();
                    sound1.unusedButton = button;
                    sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music_playing, null);
                    if (sound1.myIcon != null) {
                        sound1.btnScale(button);
                    }
                    sound1.unusedButton.setCompoundDrawables(null, sound1.myIcon, null, null);
                    sound1.soundButton = sound1.unusedButton;
                    sound1.unusedCounter = 1;
                }
                break;
            }
            default: {

                SoundState soundState = (SoundState) owner;
                // Throws NullPointerException here if owner is null.
                soundState.getClass();
                Intent intent = new Intent((Activity) button, CharacLists.class);
                // Stops the current sound before leaving for the character list.
                SoundState.stopSound();
                // Passes the sound names at soundIndex under "key". The shared extras bundle is
                // overwritten on each click.
                String[] strArr = (String[]) MainActivity.characterSounds.get(soundIndex).toArray(new String[0]);
                soundState.extras.putStringArray("key", strArr);
                intent.putExtras(soundState.extras);
                ((Activity)button).startActivity(intent);
                break;
            }
        }
    }
}
