/*
 * Handles one of three button actions by mode. Mode 0 stops the current sound and opens
 * SoundsListsGame from the activity in extra. Mode 1 picks a random character, part and phrase
 * from MainActivity's static lists, resolves a raw resource named from them and plays it through
 * SoundState's shared player. Any other mode opens SoundsLists from the CharacLists target,
 * passing extra under c_key.
 */
package app.sound;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.garnonex.soundboard.jjba.jjbasoundboard.CharacLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsLists;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsListsGame;

import java.util.ArrayList;
import java.util.Random;

public final class SoundClickListener implements View.OnClickListener {

	public final Object target;
	public final Object extra;
	public final int mode;

	public SoundClickListener(Object target, int mode, Object extra) {
		this.mode = mode;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				Activity activity = (Activity) extra;
				Intent intent = new Intent(activity, SoundsListsGame.class);
				SoundState.stopSound();
				activity.startActivity(intent);
				break;
			}
			case 1: {
				final SoundState state = (SoundState) target;
				// k stays 1 for the last character index, which has no parts.
				int k = 1;
				// Resetting above 9 before incrementing keeps clickCount between 1 and 10.
				if (state.clickCount > 9) {
					state.clickCount = 0;
				}
				state.clickCount++;
				// Index 0 to 5 selects one of six characters; index 6 draws from phraseList
				// instead.
				final int characterIndex = new Random().nextInt(7);
				if (characterIndex + 1 < 7) {
					final ArrayList<String> current = MainActivity.characterSounds.get(characterIndex);
					// Both characterPart and soundNumber are 1-based, so the list lookups subtract
					// 1 back.
					final int characterPart = new Random().nextInt(current.size()) + 1;
					k = characterPart;
					if (characterIndex + 1 == 1) {
						state.soundNumber = new Random().nextInt(MainActivity.phrases1.get(characterPart - 1).size()) + 1;
					}
					else if (characterIndex + 1 == 2) {
						state.soundNumber = new Random().nextInt(MainActivity.phrases2.get(characterPart - 1).size()) + 1;
					}
					else if (characterIndex + 1 == 3) {
						state.soundNumber = new Random().nextInt(MainActivity.phrases3.get(characterPart - 1).size()) + 1;
					}
					else if (characterIndex + 1 == 4) {
						state.soundNumber = new Random().nextInt(MainActivity.phrases4.get(characterPart - 1).size()) + 1;
					}
					else if (characterIndex + 1 == 5) {
						state.soundNumber = new Random().nextInt(MainActivity.phrases5.get(characterPart - 1).size()) + 1;
					}
					else {
						state.soundNumber = new Random().nextInt(MainActivity.phrases6.get(characterPart - 1).size()) + 1;
					}
				}
				else {
					state.soundNumber = new Random().nextInt(MainActivity.phraseList.size()) + 1;
				}
				Activity activity = (Activity) extra;
				// The three numbers are concatenated as text with no separator: index 2, part 3
				// and sound 12 give "part_3312".
				String s = "part_" + (characterIndex + 1) + k + state.soundNumber;
				// getIdentifier returns 0 when no raw resource has that name.
				int id = activity.getResources().getIdentifier(s, "raw", activity.getPackageName());
				// Stopping first releases the previous player so only one sound plays.
				SoundState.stopSound();
				SoundState.currentPlayer = MediaPlayer.create(activity, id);
				SoundState.currentPlayer.start();
				break;
			}
			default: {
				CharacLists characLists = (CharacLists) target;
				characLists.intent = new Intent(characLists, SoundsLists.class);
				characLists.intent.putExtra("c_key", (String) extra);
				characLists.startActivity(characLists.intent);
				break;
			}
		}
	}
}
