package com.garnonex.soundboard.jjba.jjbasoundboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.sound.SoundClickListener;

/**
 * this class attaches soundClickListeners
 * for its display sounds and sets up proper
 * names and backgrounds.
 * receives a list of names through the intent
 * and passes the chosen one to the SoundClickListener
 * every time a new sound is chosen to play
 */
public class CharacLists extends AppCompatActivity {

    public int characterId = 0;

    public int screenHeight;
    public int screenWidth;
    public int namesLength;
    public int backgroundRes;
    public int rowItemCount;
    public String[] names;

    public LinearLayout backgroundLayout;
    public LinearLayout currentRow;
    public TextView titleView;
    public Intent intent;
    public SharedPreferences langPrefs;
    public Menu menu;

    public DisplayMetrics dMetrics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charac_lists);
        dMetrics = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        backgroundLayout = findViewById(R.id.scrollview);
        // get screen dimensions for use in layout calculations
        screenHeight = dMetrics.heightPixels;
        screenWidth = dMetrics.widthPixels;

        langPrefs = getSharedPreferences("lang_sets", MODE_PRIVATE);

        // get the array of character names
        // from the intent extras
        Bundle names_received = this.getIntent().getExtras();
        if (names_received == null) {
            return;
        }
        names = names_received.getStringArray("key");
        if (names == null) {
            return;
        }
        // create the layout dynamically based on the number of buttons

        currentRow = new LinearLayout(this);
        currentRow.setLayoutParams(layoutP);
        currentRow.setGravity(Gravity.START);

        for (int i = 0; i < names.length; ++i) {
            // take the indication of which character this is
            // and set the appropriate background image
            // codify each character with id
            namesLength = names.length;
            // This runs for every entry. A later matching name overrides an earlier one, and
            // entries that match no case keep the background, backgroundRes and characterId from
            // earlier entries.
            switch (names[i]) {
                case "Joseph":
                    backgroundLayout.setBackgroundResource(R.drawable.joseph);
                    // getIdentifier looks the drawable up by name at runtime and yields 0 if no
                    // such resource exists.
                    backgroundRes = getResources().getIdentifier("bbg_s2", "drawable", getPackageName());
                    this.characterId = 2;
                    break;
                case "Josuke":
                    backgroundLayout.setBackgroundResource(R.drawable.josuke);
                    backgroundRes = getResources().getIdentifier("bbg_s4", "drawable", getPackageName());
                    this.characterId = 4;
                    break;
                case "Jotaro":
                    backgroundLayout.setBackgroundResource(R.drawable.jotaro);
                    backgroundRes = getResources().getIdentifier("bbg_s3", "drawable", getPackageName());
                    this.characterId = 3;
                    break;
                case "Jonathan":
                    backgroundLayout.setBackgroundResource(R.drawable.jonathan);
                    backgroundRes = getResources().getIdentifier("bbg_s1", "drawable", getPackageName());
                    this.characterId = 1;
                    break;
                case "Jolyne":
                    backgroundLayout.setBackgroundResource(R.drawable.jolyne);
                    backgroundRes = getResources().getIdentifier("bbg_s6", "drawable", getPackageName());
                    this.characterId = 6;
                    break;
                case "Giorno":
                    backgroundLayout.setBackgroundResource(R.drawable.giorno);
                    backgroundRes = getResources().getIdentifier("bbg_s5", "drawable", getPackageName());
                    this.characterId = 5;
                    break;
            }

            // set up character_named title
            titleView = findViewById(R.id.character);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#ffffff"));
            titleView.setShadowLayer(3, 1, 1, Color.parseColor("green"));
            titleView.setTypeface(null, Typeface.BOLD);
            titleView.setBackgroundResource(R.drawable.name_layout);
            backgroundLayout.setGravity(Gravity.CENTER);
            // create a dialog button with the given name against the single respective sound
            Button charactButton = new Button(this);
            int sizeScreen = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            // pick text sizes from the screen size and density; both stay 0 when nothing matches
            int buttonTextSize = 0;
            int titleTextSize = 0;
            // Thresholds are checked from the highest down, so each branch covers densities up to
            // the next threshold. For example, 450 dpi on a normal screen gets 15 and 40.
            switch (sizeScreen) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    if (dMetrics.densityDpi >= 100) {
                        buttonTextSize = 12;
                        titleTextSize = 20;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    if (dMetrics.densityDpi >= 500) {
                        buttonTextSize = 16;
                        titleTextSize = 35;
                    } else if (dMetrics.densityDpi >= 400) {
                        buttonTextSize = 15;
                        titleTextSize = 40;
                    } else if (dMetrics.densityDpi >= 300) {
                        buttonTextSize = 14;
                        titleTextSize = 35;
                    } else if (dMetrics.densityDpi >= 200) {
                        buttonTextSize = 14;
                        titleTextSize = 30;
                    } else if (dMetrics.densityDpi >= 100) {
                        buttonTextSize = 11;
                        titleTextSize = 20;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    if (dMetrics.densityDpi >= 500) {
                        buttonTextSize = 18;
                        titleTextSize = 60;
                    } else if (dMetrics.densityDpi >= 300) {
                        buttonTextSize = 17;
                        titleTextSize = 60;
                    } else if (dMetrics.densityDpi >= 200) {
                        buttonTextSize = 19;
                        titleTextSize = 50;
                    } else if (dMetrics.densityDpi >= 100) {
                        buttonTextSize = 15;
                        titleTextSize = 45;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    if (dMetrics.densityDpi >= 500) {
                        buttonTextSize = 16;
                        titleTextSize = 60;
                    } else if (dMetrics.densityDpi >= 300) {
                        buttonTextSize = 24;
                        titleTextSize = 60;
                    } else if (dMetrics.densityDpi >= 200) {
                        buttonTextSize = 20;
                        titleTextSize = 50;
                    } else if (dMetrics.densityDpi >= 100) {
                        buttonTextSize = 20;
                        titleTextSize = 45;
                    }
                    break;
            }
            // A plain number here is taken as SP.
            charactButton.setTextSize(buttonTextSize);
            titleView.setTextSize(titleTextSize);

            charactButton.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            LinearLayout.LayoutParams params;
            // Up to five names stack in one column. More names go two per row, so those buttons
            // are narrower and shorter.
            if (namesLength <= 5) {
                // set up button size for this particular activity
                charactButton.getLayoutParams().height = screenHeight/10;
                // The division happens before the multiplication. For example, a 1080x1920 screen
                // gives 720 px wide, 192 px high buttons with 19 px top and bottom margins.
                charactButton.getLayoutParams().width = 2*(screenWidth/3);
                params = (LinearLayout.LayoutParams)charactButton.getLayoutParams();
                params.setMargins(0, screenHeight/100, 0, screenHeight/100);
            }
            else{
                charactButton.getLayoutParams().height = screenHeight/11;
                // For example, 1080 px wide gives 480 px buttons with 14 px side margins, so two
                // fit in a row: 2*(480+28) = 1016 px.
                charactButton.getLayoutParams().width = 4*(screenWidth/9);
                params = (LinearLayout.LayoutParams)charactButton.getLayoutParams();
                params.setMargins(screenWidth/75, screenHeight/100, screenWidth/75, screenHeight/100);
            }
            charactButton.setLayoutParams(params);
            charactButton.setGravity(Gravity.CENTER);
            // centralize the text (default arrangement is left)
            charactButton.setGravity(Gravity.CENTER);

            // recheck if the langPreferences contain language preferences
            if (langPrefs.contains("lang_info")) {MainActivity.flagState = langPrefs.getInt("lang_info", 0);}
            // determine the language by checking the global variable updated from the langPreferences
            if (MainActivity.flagState == 1) {
                // get resources from the strings.xml file of Russian language according to the character
                // the format for storing names is in the format: Charac+character id+"_i" where i is the i-th name+1
                // (+1 since all strings from i into the arrays listed start from 0)
                int specialDialName = getResources().getIdentifier("Charac_" + characterId + "_" + (i + 1), "string", getPackageName());
                charactButton.setText(specialDialName);
            }
            // set the language to English simply if flag is false or no preference set so far, in this case the default is English
            else {
                // list standard default
                if (i != names.length - 1) {
                    charactButton.setText(names[i]);
                }
                // the last button uses the addCharac string
                else {
                    // Only the label changes. The listener below still receives names[i] for this
                    // entry.
                    charactButton.setText(R.string.addCharac);
                }
            }
            // set the name for passing to the soundClickListener (otherwise too much indexing and confusion)
            String nameValue = names[i];
            // add the view elements dynamically depending on the character
            if (namesLength <= 5) {
                backgroundLayout.addView(charactButton);
            } else {
                // A row is added only when a third button arrives. For example, 7 names give rows
                // of 2, 2 and 2, and the seventh button stays in currentRow until the add after
                // the loop.
                if (rowItemCount == 2) {
                    backgroundLayout.addView(currentRow);
                    currentRow = new LinearLayout(this);
                    currentRow.setLayoutParams(layoutP);
                    currentRow.setGravity(Gravity.START);
                    rowItemCount = 0;
                }
                currentRow.addView(charactButton);
                ++rowItemCount;
            }
            // set up click listener that will be notified when the button is pressed
            // ensure the correct background is displayed for the correct button sizes
            charactButton.setBackgroundResource(backgroundRes);
            // Each listener holds the name captured for this pass, not the loop index.
            charactButton.setOnClickListener(new SoundClickListener(this, 2, nameValue));
        }
        if (namesLength > 5) {
            // Adds the last row, which may be half full. Without this call the final one or two
            // buttons would never be shown.
            backgroundLayout.addView(currentRow);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // inflate the options menu and keep a reference to it
    @Override
    public final boolean onCreateOptionsMenu(Menu menued) {
        getMenuInflater().inflate(R.menu.menu_main, menued);
        // onOptionsItemSelected reads items through this reference, so it has to be set before any
        // item is chosen.
        this.menu = menued;
        return true;
    }


    // TODO the lack of organization in this goddamn method... refactor
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every call first syncs the titles and the overlap icon with the shared state, then
        // handles the chosen item. It returns false for both about and overlap.
        MenuItem overlapItem = this.menu.findItem(R.id.overlap);
        MenuItem aboutItem = this.menu.findItem(R.id.about);
        if (langPrefs.contains("lang_info")) {MainActivity.flagState = langPrefs.getInt("lang_info", 0);}

        // check immediately the status of the preferences to show
        if (MainActivity.flagState == 1) {
            aboutItem.setTitle("О приложении");
            overlapItem.setTitle("Зацикливать");
        }
        else {
            aboutItem.setTitle("About");
            overlapItem.setTitle("Overlap");
        }

        // check if the overlap init value was greater than zero, set to checkbox_on
        if (MainActivity.overlapActive > 0) {
            // This sync has to run before the overlap branch below. With overlapActive at 1 it
            // lifts overlapClicks above 0, so the next overlap press turns overlap off. For
            // example, toggles 1 and clicks 0 become clicks 1, and the press then resets enabled,
            // clicks and toggles to 0.
            overlapItem.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_on_background));
            MainActivity.overlapClicks++;
        }
        // set to disabled when turned off, or not present
        else if (MainActivity.overlapActive==0){
            overlapItem.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_off_background));
            MainActivity.overlapClicks=0;
        }

        if (item.getItemId() == R.id.about) {
            // The about text is chosen by flagState. Values other than 0 or 1 start no activity.
            if (MainActivity.flagState == 0) {
                Intent intent = new Intent(this, AboutActivity.class);
                String info = "All the sounds presented are being used only in entertainment purposes." +
                        "Credit goes to their creators.\nWe hope, you'll enjoy playing with the sounds.\n\n\n"
                        + " You're the best. Have fun!";
                intent.putExtra("key", info);
                startActivity(intent);
            }
            // change when Russian is toggled
            else if (MainActivity.flagState == 1) {
                Intent intent = new Intent(this, AboutActivity.class);
                String info = "Все представленные звуки/фразы используются только в развлекательных целях." +
                        "Все права принадлежат их создателям.\nМы надеемся, что вам понравится.\n\n\n Вы лучшие. Наслаждайтесь!";
                intent.putExtra("key", info);
                startActivity(intent);
            }
            return false;
        } else if (item.getItemId() == R.id.overlap) {
            MenuItem overlapMenuItem = this.menu.findItem(R.id.overlap);

            // if overlap was on, turn it off
            if (MainActivity.overlapClicks > 0) {
                // Both branches change overlapEnabled together with the two counters, so the icon
                // and the counters stay in step for the next sync.
                MainActivity.overlapEnabled = 0;
                overlapMenuItem.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_off_background));
                MainActivity.overlapClicks=0;
                MainActivity.overlapActive=0;
            }
            // otherwise turn overlap on
            else if (MainActivity.overlapClicks==0){
                MainActivity.overlapEnabled = 1;
                overlapMenuItem.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_on_background));
                MainActivity.overlapClicks++;
                MainActivity.overlapActive++;
            }
            return false;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }
}
