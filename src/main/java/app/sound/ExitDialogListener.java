/*
 * Handles the positive choice of the exit dialog: it stores flag_info as 2 in the given
 * preferences, stops any playing sound and closes every activity in the task. The mode is stored
 * but every value takes the same path.
 */
package app.sound;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

	public final int mode;
	public final SoundState state;
	public final SharedPreferences preferences;
	public final Activity activity;

	public ExitDialogListener(SoundState state, SharedPreferences preferences, Activity activity, int mode) {
		this.mode = mode;
		this.state = state;
		this.preferences = preferences;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			default: {
				// The editor is stored on the shared state object before use; apply writes
				// asynchronously, so finishing right after does not block.
				state.editor = preferences.edit();
				state.editor.putInt("flag_info", 2);
				state.editor.apply();
				SoundState.stopSound();
				activity.finishAffinity();
				break;
			}
		}
	}
}
