/*
 * Restores the idle music icon on a sound button when its MediaPlayer finishes. In mode 0 the
 * owner is treated as a SoundsLists screen, and in any other mode as a SoundsListsGame screen. The
 * listener writes the drawable into that screen's shared icon field, scales it with the screen's
 * own method, and sets it as the button's top drawable.
 */
package listeners;

import android.media.MediaPlayer;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.garnonex.soundboard.jjba.jjbasoundboard.R;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsListsGame;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
    public final int mode;
    public final AppCompatActivity owner;

    public final Button button;

    /**
     * mode must match the owner's class, or the cast in onCompletion fails with a
     * ClassCastException.
     */
    public PlaybackCompletionListener(AppCompatActivity object, Button b,int mode) {
        this.mode = mode;
        owner = object;
        button = b;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch(this.mode) {
            case 0:
                SoundsLists sound = (SoundsLists)owner;
                sound.icon = ResourcesCompat.getDrawable(sound.getResources(), R.drawable.ic_music, null);
                // Scaling is skipped when the drawable cannot be loaded. Passing null to
                // setCompoundDrawables then clears the top icon. Unlike the WithIntrinsicBounds
                // variant, setCompoundDrawables draws with whatever bounds the drawable already
                // has.
                if (sound.icon != null) {
                    sound.scaleButtonIcon(button);
                }
                button.setCompoundDrawables(null, sound.icon, null, null);
                break;
            default:
                SoundsListsGame sound1 = (SoundsListsGame)owner;
                sound1.myIcon = ResourcesCompat.getDrawable(sound1.getResources(), R.drawable.ic_music, null);
                if (sound1.myIcon != null) {
                    sound1.btnScale(button);
                }
                button.setCompoundDrawables(null, sound1.myIcon, null, null);
                break;
        }

    }
}
