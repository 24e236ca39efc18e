package listeners;

import android.media.MediaPlayer;
import android.widget.Button;

import androidx.appcompat.app.l_2;

import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsListsGame;

import res.ResourceLoader;

/**
 * Fires when a one-shot player finishes (looping players never complete) and gives the button its
 * idle icon back. Mode 0 expects a SoundsLists owner, and any other mode a SoundsListsGame. The
 * press counters are left unchanged.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
    public final int mode;
    public final l_2 owner;

    public final Button button;

    public PlaybackCompletionListener(l_2 object, Button b,int mode) {
        this.mode = mode;
        owner = object;
        button = b;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch(this.mode) {
            case 0:
                SoundsLists sound = (SoundsLists)owner;
                int i = SoundsLists.DEFAULT_INDEX;
                sound.iconDrawable = ResourceLoader.getDrawable(sound.getResources(), 2131165288, null);
                if (sound.iconDrawable != null) {
                    sound.scaleButtonIcon(button);
                }
                button.setCompoundDrawables(null, sound.iconDrawable, null, null);
                break;
            default:
                SoundsListsGame sound1 = (SoundsListsGame)owner;

                int i_ = SoundsListsGame.DEFAULT_INDEX;
                sound1.iconDrawable = ResourceLoader.getDrawable(sound1.getResources(), 2131165288, null);
                if (sound1.iconDrawable != null) {
                    sound1.scaleButton(button);
                }
                button.setCompoundDrawables(null, sound1.iconDrawable, null, null);
                break;
        }

    }
}
