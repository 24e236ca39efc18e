/*
 * Holds the sound screen's state; the MediaPlayer field is static, so every listener instance
 * shares one current player. stopSound stops and releases it and clears the field, so the next
 * create starts fresh.
 */
package app.sound;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;

public final class SoundState {
	public final Bundle extras = new Bundle();
	public static MediaPlayer currentPlayer;

	public LinearLayout container;
	/**
	 * Cycles from 1 to 10 as SoundClickListener increments it.
	 */
	public int clickCount;
	public int soundNumber = 0;
	public int rowButtonCount;

	public SharedPreferences.Editor editor;

	public static void stopSound() {
		if (currentPlayer != null) {
			currentPlayer.stop();
			currentPlayer.release();
			// Nulling the field makes repeated calls no-ops.
			currentPlayer = null;
		}
	}
}
