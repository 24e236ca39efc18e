package app.sound;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;

public final class TopButtonClickListener implements View.OnClickListener {

	public final MainActivity activity;
	public final int mode;

	public TopButtonClickListener(MainActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		// Mode 0 is the right button, which opens the options menu: the action bar of an AppCompat
		// theme is a Toolbar, whose overflow holds it. Any other mode is the left button, which
		// stops the sound that Random started.
		switch (mode) {
			case 0:
				((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).showOverflowMenu();
				break;
			default:
				SoundState.stopSound();
				break;
		}
	}
}
