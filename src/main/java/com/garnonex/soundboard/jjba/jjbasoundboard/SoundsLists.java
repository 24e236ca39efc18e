/*
 * Builds a screen of sound buttons for one character, picked by the "c_key" intent extra, and
 * handles its menu and player cleanup. onCreate scans six seasons of MainActivity.characterSounds
 * for that key and calls populateSeason. populateSeason lays the character's phrases out in rows
 * of buttons, sizes each button's text and music icon by screen size bucket and density, and
 * attaches share and play listeners. The screen sizes it stores in fields are reused later by
 * scaleButtonIcon and by the overlap toggle in onOptionsItemSelected. The overlap toggle keeps its
 * state in MainActivity's static overlap counters, and both back press and destruction stop the
 * MediaPlayer held in mPlayer.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.ArrayList;

import listeners.ShareLongClickListener;
import listeners.SoundButtonClickListener;

public class SoundsLists extends AppCompatActivity {

    /**
     * Screen width and height in dp, truncated to int. populateSeason writes them and the other
     * sizing code reads them, so they stay 0 until a character has been built.
     */
    public int widthDp;
    public int heightDp;
    public int pressCount;
    public int pressesSinceStart;
    public Button playingButton;
    /**
     * Written only by populateSeason. Its densityDpi picks the icon tier in scaleButtonIcon and in
     * the overlap toggle, which read it without a null check.
     */
    public DisplayMetrics displayMetrics;
    public LinearLayout linearLayout;
    public Toast toast;
    /**
     * The player this activity stops. This class itself only clears it, through stopMediaPlayer.
     */
    public MediaPlayer mPlayer;
    /**
     * Holds the last music drawable fetched. populateSeason replaces it for every button, so after
     * building it is the final button's icon, and scaleButtonIcon and the overlap toggle resize
     * whatever it holds at that moment.
     */
    public Drawable icon;
    /**
     * Button whose top icon the overlap toggle resets after stopping playback; it is skipped when
     * null.
     */
    public Button mButton;
    /**
     * One of the Configuration.SCREENLAYOUT_SIZE_* values, masked out in onCreate before any
     * building.
     */
    public int screenLayoutSize;
    /**
     * Saved by onCreateOptionsMenu. onOptionsItemSelected reads items from it without a null
     * check.
     */
    public Menu menu;
    /**
     * Deleted when the result for request code 5 arrives; nothing in this class assigns it.
     */
    public File file;
    public long soundSize;
    /**
     * The "lang_sets" preferences. When present, its "lang_info" int overrides
     * MainActivity.flagState before the menu titles are chosen.
     */
    public SharedPreferences sPreferences;
    public int playingButtonId;
    public int loopingButtonId = 0;

    /**
     * Builds the button grid for the character at selectedIndex in season characterIndex,
     * appending rows to linearLayout with lp as each row's params. phrases holds one list of
     * phrase texts per character of that season. The loop walks every character but builds only
     * when the counter equals selectedIndex, so an index past the end builds nothing and only the
     * background gets set.
     */
    public final void populateSeason(ScrollView scroll, int characterIndex, int selectedIndex,
                                     LinearLayout linearLayout, LinearLayout.LayoutParams lp,
                                     ArrayList<ArrayList<String>> phrases, String seasonPrefix) {
        // Looks the drawable up by name at run time, so the prefix "third" gives
        // "third_season_bg". The same id goes on both the scroll view and the overlay so they
        // match.
        int scrollBackgroundId = getResources().getIdentifier(seasonPrefix + "_season_bg", "drawable", getPackageName());
        scroll.setBackgroundResource(scrollBackgroundId);
        findViewById(R.id.overlay).setBackgroundResource(scrollBackgroundId);

        // Seasons and characters are 1-based in sound resource names, while the indexes passed in
        // are 0-based.
        int season = characterIndex + 1;
        int character = 0;

        for (int characterCounter = 0; characterCounter < MainActivity.characterSounds.get(characterIndex).size(); characterCounter++) {
            // Incremented before the check, so when the selected character is reached it equals
            // selectedIndex + 1.
            character++;
            if (characterCounter == selectedIndex) {
                int phraseNumber = 0;
                LinearLayout currentLayout = new LinearLayout(this);

                currentLayout.setLayoutParams(lp);
                currentLayout.setGravity(Gravity.START);

                for (int row = 0; row < phrases.get(characterCounter).size(); row++) {
                    phraseNumber++;

                    Button phraseButton = new Button(this);
                    // Ids start at 100 and rise with the row, so the first phrase gets 100 and the
                    // fifth gets 104.
                    phraseButton.setId(row + 100);
                    phraseButton.setText(phrases.get(characterCounter).get(row));
                    phraseButton.setShadowLayer(5, 5, 5, Color.parseColor("#000000"));
                    phraseButton.setTypeface(null, Typeface.BOLD);
                    LinearLayout.LayoutParams buttonParameters = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    phraseButton.setLayoutParams(buttonParameters);
                    // Removes the default button background, leaving only the shadowed bold text
                    // and the top icon.
                    phraseButton.setBackgroundResource(0);

                    currentLayout.addView(phraseButton);
                    // Counts the phrases left, this one included. It drops below 2 only on the
                    // last phrase, which is when a partly filled row must still be flushed.
                    int sizeOfPhrasesArray = phrases.get(characterCounter).size() - row;

                    // Start a new row after every 4 phrases (5 on extra large screens)
                    int phrasesPerRow = phraseNumber % 4;
                    if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        phrasesPerRow = phraseNumber % 5;
                    }

                    // A full row is handed to the column and a fresh row is started. With 6
                    // phrases on a normal screen, phrase 4 gives 4 % 4 = 0 and flushes four
                    // buttons; phrase 6 leaves 6 - 5 = 1 and flushes the remaining two. When the
                    // count is an exact multiple, the last flush comes from this branch and the
                    // fresh empty row is never added.
                    if (phrasesPerRow == 0) {
                        linearLayout.addView(currentLayout);
                        currentLayout = new LinearLayout(this);
                        currentLayout.setLayoutParams(lp);
                        currentLayout.setGravity(Gravity.START);
                    } else if (sizeOfPhrasesArray < 2) {
                        linearLayout.addView(currentLayout);
                    }

                    // The resource name joins the three numbers as decimal text, so season 2,
                    // character 3, phrase 12 gives "part_2312". getIdentifier returns 0 when no
                    // such raw resource exists, and this id is what both listeners receive.
                    int soundId = getResources().getIdentifier("part_" + season + character + phraseNumber, "raw", getPackageName());
                    // Recomputed for every phrase, though the values do not change within one
                    // call. The field then feeds the sizing code outside this method.
                    displayMetrics = getResources().getDisplayMetrics();
                    float density = getResources().getDisplayMetrics().density;

                    // Pixels are divided by density and truncated, so 1080 px at density 3.0 gives
                    // 360 dp.
                    widthDp = (int) (displayMetrics.widthPixels / density);
                    heightDp = (int) (displayMetrics.heightPixels / density);

                    // A fresh drawable is fetched per button, so each button's bounds are set on
                    // its own icon; the field keeps only the latest one.
                    icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_music, null);
                    LinearLayout buttonLayout = new LinearLayout(this);

                    LinearLayout.LayoutParams parametrs = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    buttonLayout.setLayoutParams(parametrs);

                    // depends on specific screen size

                    // in dp = px / dpi * 160
                    // in px = dp * dpi / 160

                    switch (screenLayoutSize) {
                        // SMALL screens get 10sp text and an icon a third of the screen's dp size
                        // in each dimension, applied as raw bounds.
                        case Configuration.SCREENLAYOUT_SIZE_SMALL:
                            phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            if (icon != null) {
                                icon.setBounds(0, 0, widthDp / 3, heightDp / 3);
                            }
                            phraseButton.setCompoundDrawables(null, icon, null, null);

                            break;
                        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                            // 12sp is the fallback for NORMAL screens below 100 dpi, where no tier
                            // matches and the icon bounds are left as fetched.
                            phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                            // Density tiers are checked from the top: above 500, then 400 and up,
                            // then down in steps of 100. At 440 dpi on a 360 x 780 dp screen the
                            // icon gets 180 x 195. Above 500, widthDp / 3 * 2 divides first, so
                            // 360 gives 240 and 780 / 5 * 2 gives 312.
                            if (displayMetrics.densityDpi > 500) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                icon.setBounds(0, 0, widthDp / 3 * 2, heightDp / 5 * 2);
                            } else if (displayMetrics.densityDpi >= 400) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                icon.setBounds(0, 0, widthDp / 2, heightDp / 4);
                            } else if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                            } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                            } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                icon.setBounds(0, 0, widthDp / 7, heightDp / 11);
                            }

                            phraseButton.setCompoundDrawables(null, icon, null, null);

                            break;

                        // LARGE screens get 18sp text in every tier. Only the icon fraction
                        // shrinks as density falls, and below 100 dpi no size is set.
                        case Configuration.SCREENLAYOUT_SIZE_LARGE:
                            if (displayMetrics.densityDpi >= 300) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                            } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                icon.setBounds(0, 0, widthDp / 4, heightDp / 6);
                            } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                            }

                            phraseButton.setCompoundDrawables(null, icon, null, null);
                            break;
                        // XLARGE screens get 20sp text and sized icons only at 300 dpi or more;
                        // lower densities keep the default text size.
                        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                            if (displayMetrics.densityDpi >= 300) {
                                phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                icon.setBounds(0, 0, widthDp / 3, heightDp / 4);
                            }

                            phraseButton.setCompoundDrawables(null, icon, null, null);
                            break;
                        // For a size bucket outside the four named ones, the bounds are a fixed
                        // 130 x 130 in pixels rather than dp.
                        default:
                            phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            if (icon != null) {
                                icon.setBounds(0, 0, 130, 130);
                            }

                            phraseButton.setCompoundDrawables(null, icon, null, null);
                            break;
                    }

                    // Share sound
                    phraseButton.setOnLongClickListener(new ShareLongClickListener(this, soundId, characterCounter, row, phrases));

                    // Listener for clicking button
                    phraseButton.setOnClickListener(new SoundButtonClickListener(this, phraseButton, soundId, 0));
                }

                // After the grid, two rows each holding one transparent button add blank space at
                // the bottom of the column.
                LinearLayout spaceLayout = new LinearLayout(this);
                spaceLayout.setLayoutParams(lp);
                spaceLayout.setGravity(Gravity.START);

                Button spaceButton = new Button(this);
                spaceButton.setBackgroundColor(Color.TRANSPARENT);
                spaceLayout.addView(spaceButton);
                linearLayout.addView(spaceLayout);

                LinearLayout anotherSpaceLayout = new LinearLayout(this);
                anotherSpaceLayout.setLayoutParams(lp);
                anotherSpaceLayout.setGravity(Gravity.START);

                Button anotherSpaceButton = new Button(this);
                anotherSpaceButton.setBackgroundColor(Color.TRANSPARENT);
                anotherSpaceLayout.addView(anotherSpaceButton);
                linearLayout.addView(anotherSpaceLayout);
            }
        }
    }

    /**
     * Resizes the current icon field and, in most tiers, the target button's text for the screen
     * bucket and density stored by populateSeason, so it depends on that method having run. It
     * only sets bounds; the icon is not attached to the button here. Tiers at 400 dpi and above on
     * LARGE and XLARGE screens, and buckets outside the four named sizes, leave both unchanged.
     */
    public final void scaleButtonIcon(Button targetButton) {
        switch (screenLayoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                icon.setBounds(0, 0, widthDp / 3, heightDp / 3);

                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // Above 500 dpi only the icon is resized, and the text size set by populateSeason
                // stays.
                if (displayMetrics.densityDpi > 500) {
                    icon.setBounds(0, 0, widthDp / 3 * 2, heightDp / 5 * 2);
                } else if (displayMetrics.densityDpi < 500 && displayMetrics.densityDpi >= 400) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    icon.setBounds(0, 0, widthDp / 2, heightDp / 4);
                } else if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    icon.setBounds(0, 0, widthDp / 7, heightDp / 11);
                }

                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                if (displayMetrics.densityDpi >= 400) {
                } else if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    icon.setBounds(0, 0, widthDp / 4, heightDp / 6);
                } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                }

                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                if (displayMetrics.densityDpi >= 400) {
                } else if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                    targetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    icon.setBounds(0, 0, widthDp / 3, heightDp / 4);
                }

                break;
        }
    }

    /**
     * The null check plus the reset to null make a second call do nothing, so back press, destroy
     * and the overlap toggle can each call it in any order.
     */
    public final void stopMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Sets up the layout and preferences and asks for storage write permission. It then builds the
     * screen for the character whose name came in the "c_key" extra.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phrases);
        sPreferences = getSharedPreferences("lang_sets", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        String key_name = intent.getStringExtra("c_key");

        ScrollView scroll = findViewById(R.id.scroll);

        linearLayout = findViewById(R.id.linearLayout);
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The request uses code 1, which onRequestPermissionsResult switches on.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Masks the size bits out of screenLayout so the value compares directly with the
        // SCREENLAYOUT_SIZE constants in every sizing switch. It must be set before populateSeason
        // runs.
        screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Six seasons, each mapped below to its phrase list and background prefix. Every entry
        // that matches the key is built, so a name present twice adds both grids to the same
        // column; a null key builds nothing and leaves the screen empty.
        for (int i = 0; i < 6; i++) {
            for (int k = 0; k < MainActivity.characterSounds.get(i).size(); k++) {
                if (key_name != null) {
                    if (key_name.equals(MainActivity.characterSounds.get(i).get(k))) {
                        switch (i) {
                            case 0:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases1, "first");
                                break;
                            case 1:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases2, "second");
                                break;
                            case 2:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases3, "third");
                                break;
                            case 3:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases4, "fourth");
                                break;
                            case 4:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases5, "fifth");
                                break;
                            case 5:
                                populateSeason(scroll, i, k, linearLayout, params, MainActivity.phrases6, "sixth");
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * On each selection it refreshes the menu titles for the stored language and syncs the overlap
     * counters. It then handles About or the overlap toggle, or passes the item on. Handled items
     * return false rather than true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        MenuItem overlap = menu.findItem(R.id.overlap);
        MenuItem aboutApp = menu.findItem(R.id.item1);
        // A saved language choice wins over whatever MainActivity.flagState held. A flag of 1
        // selects Russian titles, and any other value selects English.
        if (sPreferences.contains("lang_info")) {
            MainActivity.flagState = sPreferences.getInt("lang_info", 0);
        }

        if (MainActivity.flagState == 1) {
            aboutApp.setTitle("О приложении");
            overlap.setTitle("Зацикливать");
        } else {
            aboutApp.setTitle("About");
            overlap.setTitle("Overlap");
        }
        // Brings overlapClicks in line with overlapActive before the toggle below reads it. When
        // overlap is checked, clicks become at least 1, so the toggle turns it off. When it is
        // unchecked, clicks reset to 0, so the toggle turns it on.
        if (MainActivity.overlapActive > 0) {
            overlap.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_on_background));
            MainActivity.overlapClicks++;
        } else if (MainActivity.overlapActive == 0) {
            overlap.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_off_background));
            MainActivity.overlapClicks = 0;
        }
        // About opens AboutActivity with the notice text in the "key" extra, picked by flagState.
        // A flag other than 0 or 1 starts nothing.
        if (menuItem.getItemId() == R.id.item1) {
            switch (MainActivity.flagState) {
                case 0:
                    Intent intent = new Intent(this, AboutActivity.class);
                    intent.putExtra("key", "All the sounds presented are being used only in entertainment purposes." +
                            "Credit goes to their creators.\n" +
                            "We hope, you'll enjoy playing with the sounds.\n\n\n" +
                            " You're the best. Have fun!\n");
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent(this, AboutActivity.class);
                    intent1.putExtra("key", "Все представленные звуки/фразы используются только в развлекательных целях." +
                            "Все права принадлежат их создателям.\n" +
                            "Мы надеемся, что вам понравится.\n\n\n Вы лучшие. Наслаждайтесь!");
                    startActivity(intent1);
                    break;

            }
        } else
            // Toggle sound overlap
            if (menuItem.getItemId() == R.id.overlap) {
                MenuItem overlapButton = menu.findItem(R.id.overlap);
                // Example run: with overlap off, overlapActive is 0, so the counters are reset to
                // 0. The toggle then sees 0, turns overlap on and sets both counters to 1. On the
                // next selection overlapActive 1 lifts the clicks to 2, and the toggle turns
                // overlap off.
                if (MainActivity.overlapClicks > 0) {
                    // Turning overlap off: if a sound is still playing, it is stopped and
                    // mButton's music icon is rebuilt.
                    MainActivity.overlapEnabled = 0;

                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            stopMediaPlayer();
                            // A new music drawable replaces the field. Its bounds follow the same
                            // tiers as scaleButtonIcon, without touching text size.
                            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_music, null);

                            // Reset the icon size only; text sizes stay as they are
                            if (icon != null) {
                                switch (screenLayoutSize) {
                                    case Configuration.SCREENLAYOUT_SIZE_SMALL:
                                        icon.setBounds(0, 0, widthDp / 3, heightDp / 3);
                                        break;
                                    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                                        if (displayMetrics.densityDpi > 500) {
                                            icon.setBounds(0, 0, widthDp / 3 * 2, heightDp / 5 * 2);
                                        } else if (displayMetrics.densityDpi < 500 && displayMetrics.densityDpi >= 400) {
                                            icon.setBounds(0, 0, widthDp / 2, heightDp / 4);
                                        } else if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                                            icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                                        } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                                            icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                                        } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                                            icon.setBounds(0, 0, widthDp / 7, heightDp / 11);
                                        }
                                        break;
                                    case Configuration.SCREENLAYOUT_SIZE_LARGE:
                                        if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                                            icon.setBounds(0, 0, widthDp / 3, heightDp / 5);
                                        } else if (displayMetrics.densityDpi < 300 && displayMetrics.densityDpi >= 200) {
                                            icon.setBounds(0, 0, widthDp / 4, heightDp / 6);
                                        } else if (displayMetrics.densityDpi < 200 && displayMetrics.densityDpi >= 100) {
                                            icon.setBounds(0, 0, widthDp / 5, heightDp / 8);
                                        }
                                        break;
                                    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                                        if (displayMetrics.densityDpi < 400 && displayMetrics.densityDpi >= 300) {
                                            icon.setBounds(0, 0, widthDp / 3, heightDp / 4);
                                        }
                                        break;
                                }
                            }
                            if (mButton != null) {
                                mButton.setCompoundDrawables(null, icon, null, null);
                            }
                        }
                    }

                    // Both counters return to 0, so the sync at the top of the next selection
                    // keeps overlap off until it is toggled again.
                    overlapButton.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_off_background));
                    MainActivity.overlapClicks = 0;
                    MainActivity.overlapActive = 0;
                } else {
                    // Turning on requires the clicks to be exactly 0. Both counters then become 1,
                    // and overlapEnabled records the on state.
                    if (MainActivity.overlapClicks == 0) {
                        MainActivity.overlapEnabled = 1;
                        overlapButton.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_on_background));
                        MainActivity.overlapClicks++;
                        MainActivity.overlapActive++;
                    }
                }
            } else {
                // Items other than About and overlap go to the framework handler, and its result
                // is returned.
                return super.onOptionsItemSelected(menuItem);
            }
        return false;
    }

    /**
     * Only request code 5 gets handling; any other result passes through with just the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 5 deletes file. file is null when this activity was recreated while the
            // share was open, and that copy then stays in the cache.
            case 5:
                // Logs only when delete returns true; a failed delete leaves the file in place and
                // logs nothing.
                if (file != null && file.delete())
                    Log.e("Log", "file deleted");
        }

    }

    /**
     * Back ends the activity and its sound. onDestroy calls stopMediaPlayer again afterwards,
     * which then does nothing because mPlayer is already null.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        stopMediaPlayer();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A rotation or a close without the back key stops the sound as well.
        stopMediaPlayer();
    }

    /**
     * Keeps the inflated menu in the field that onOptionsItemSelected depends on; returning true
     * lets the menu be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the storage write request made in onCreate.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                }
        }
    }
}
