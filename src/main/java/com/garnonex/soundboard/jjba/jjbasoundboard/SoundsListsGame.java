/*
 * Builds a screen of sound buttons, one per entry in MainActivity.phraseList, grouped into rows of
 * four (five on extra large screens), and wires each button to click and long-click listeners.
 * Each button shows a play icon and text sized from the screen size class and density. The options
 * menu switches an overlap mode kept in static counters on MainActivity, and opens an about screen
 * in English or Russian. onCreate must run first, because btnScale and the menu handler read dm,
 * w, h, sS and myIcon, which it sets. stopMusic, the overlap menu branch and the lifecycle
 * callbacks all act on whatever player mp1 holds.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;

import listeners.SoundButtonClickListener;
import listeners.SoundLongClickListener;

/**
 * Holds its state in public fields so the listener objects it creates get this activity and can
 * reach the player, icon and button it tracks.
 */
public class SoundsListsGame extends AppCompatActivity
{
    /**
     * Preferences file "lang_sets"; onOptionsItemSelected copies its "lang_info" int into
     * MainActivity.flagState.
     */
    public SharedPreferences langPrefs;
    public LinearLayout buttonContainer;
    /**
     * Set in onCreateOptionsMenu; onOptionsItemSelected looks up menu items through it, so the
     * menu must already exist when an item is chosen.
     */
    public Menu optionsMenu;
    public long lastTime;
    public Button playingButton, soundButton;

        public TextView tv1;
    public int playingButtonId;
    public int pressesSinceStart;
    public int pressCount = 0;
    public int loopingButtonId;
    /**
     * Play icon drawable; its bounds must be set before it is passed to setCompoundDrawables,
     * because that call draws with the bounds the drawable already has.
     */
    public Drawable myIcon ;
    /**
     * File removed in onActivityResult when a result for request code 5 arrives.
     */
    public File f ;
    /**
     * Current player; stopMusic stops and releases it and sets it back to null.
     */
    public MediaPlayer mp1;
    public Toast toast = null;
    public DisplayMetrics dm;
    /**
     * sS is the screen layout size class, and w and h are the screen width and height in dp, e.g.
     * 1080 by 2340 px at density 2.625 gives w 411 and h 891.
     */
    public int sS,w,h;


    /**
     * Reapplies the onCreate size table to myIcon, and to the text size of b, using sS and
     * dm.densityDpi, but leaves the title alone and does not call setCompoundDrawables, so the
     * caller must set the icon on the button again. The small size class changes only the icon.
     * For a normal screen at 420 dpi, b gets 15sp and bounds w/2 by h/4, e.g. 205 by 222 for w 411
     * and h 891. A density below 100 matches no branch and leaves both values as they were.
     */
    public void btnScale(Button b)
    {
        switch (sS)
        {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                {
                    myIcon.setBounds(0,0,w/3,h/3);
                }
            break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                {
                    if (dm.densityDpi > 500)
                    {
                        // Integer division runs before the multiply: w 411 gives 411/3 = 137, then
                        // 274, and h 891 gives 178, then 356.
                        myIcon.setBounds(0,0,w/3*2,h/5*2);
                    }
                        else if(dm.densityDpi >= 400 && dm.densityDpi < 500 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        myIcon.setBounds(0,0,w/2,h/4);
                    }
                        else if(dm.densityDpi >= 300 && dm.densityDpi < 400 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        myIcon.setBounds(0,0,w/3,h/5);
                    }
                        else if(dm.densityDpi >= 200 && dm.densityDpi < 300 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        myIcon.setBounds(0,0,w/5,h/8);
                    }
                        else if(dm.densityDpi >= 100 && dm.densityDpi < 200 )
                    {
                       b.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        myIcon.setBounds(0,0,w/7,h/11);
                    }

                }
            break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                {
                    // All three large-screen branches use 18sp; only the icon bounds shrink as
                    // density falls.
                    if (dm.densityDpi >= 300 && dm.densityDpi < 400 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        myIcon.setBounds(0, 0, w / 3, h / 5);


                    }
                    else if(dm.densityDpi >= 200 && dm.densityDpi < 300 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        myIcon.setBounds(0, 0, w / 4, h / 6);

                    } else if(dm.densityDpi >= 100 && dm.densityDpi < 200 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        myIcon.setBounds(0, 0, w / 5, h / 8);

                    }
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                {
                    // On extra large screens only 300–399 dpi changes anything; other densities
                    // keep the current sizes.
                    if (dm.densityDpi >= 300 && dm.densityDpi < 400 )
                    {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        myIcon.setBounds(0, 0, w / 3, h / 4);


                    }
                }

                break;
        }
    }

    /**
     * Checks for null first, so calling it with no player, or a second time, does nothing. Release
     * follows stop so the native player is freed. Setting mp1 to null lets later isPlaying checks
     * skip the dead player.
     */
    public void stopMusic()
    {
        if (mp1 != null)
        {
            mp1.stop();
            mp1.release();
            mp1 = null;
        }
    }

        /**
         * Styles the title, asks for storage permission if it is missing, then creates one button
         * per phrase, placing each into the current row and sizing its text and icon. After that
         * it adds the row to the container when the row fills or the list ends. Two filler rows
         * are appended last.
         */
        @Override
    public void onCreate (Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sounds_lists_main);

    //prefs to check language of the buttons:
            langPrefs = getSharedPreferences("lang_sets", Context.MODE_PRIVATE);

        // buttonContainer receives whole rows, not single buttons; tv1 is the title whose size the
        // switch below sets.
        buttonContainer = findViewById(R.id.buttonsContainer);
        tv1= findViewById(R.id.titleTextView);

        tv1.setGravity(Gravity. CENTER);
        tv1.setTextColor(Color.parseColor("#ffffff"));

        tv1.setShadowLayer(3.0f, 1.0f, 1.0f, Color.parseColor("green"));
        tv1.setTypeface(null, Typeface.BOLD);
        tv1.setBackgroundResource(R.drawable.title_separator_blue);

        buttonContainer.setGravity(Gravity.CENTER);

        ScrollView sc=findViewById(R.id.scroll);
        // One full-width, wrap-height params object is reused for every row layout, including the
        // filler rows.
        final LinearLayout.LayoutParams l1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        //check if PERMISSION EXISTS TO SAVE IN EXTERNAL SDCARD
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Request code 1 is the case that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Masking keeps only the size bits, giving small, normal, large, xlarge or undefined;
        // undefined goes to the default branch below.
        sS = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        sc.setBackgroundResource(R.drawable.translucent_white_state_with_shadow);
        // 1-based count of buttons created so far; it drives row breaks and the raw resource name.
        int count = 0;
        // The row being filled; it is replaced by a fresh one each time a full row is attached.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(l1);
        layout.setGravity(Gravity.START);
        for (int c=0;c<MainActivity.phraseList.size();c++) {

            Button btns = new Button(this);
            count++;
            // Ids run from 600 upward in list order, so the button at index 3 has id 603.
            btns.setId(600 + c);

            btns.setText(MainActivity.phraseList.get(c));
            btns.setShadowLayer(5.0f, 5.0f, 5.0f, Color.parseColor("#000000"));

            btns.setTypeface(null, Typeface.BOLD);

            LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btns.setLayoutParams(l3);
            // Removes the button background so only the text and icon show.
            btns.setBackgroundResource(0);
            layout.addView(btns);

            // start a new row after every four buttons, five on extra large screens
            int f2 = MainActivity.phraseList.size()-c;
            // With 10 phrases on a normal screen, count 4 and 8 close full rows, and at c = 9 f2
            // is 1, so the partial row with buttons 9 and 10 is attached. On extra large screens
            // count 5 and 10 close rows, so the last row is attached by the first branch.
            int rowPosition = count % 4;
            if (sS == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            {
                rowPosition = count % 5;
            }
            // The attached row is replaced by a new empty layout with the same params and gravity.
            if (rowPosition == 0) {
                buttonContainer.addView(layout);
                layout = new LinearLayout(this);
                layout.setLayoutParams(l1);
                layout.setGravity(Gravity.START);

            } else if (f2<2)
            {
                // f2 drops below 2 only at the last index, so a partial last row is attached
                // exactly once.
                buttonContainer.addView(layout);
            }


            // The raw resource name is "part_71" followed by the 1-based count, so the first
            // button looks up "part_711"; getIdentifier returns 0 when no such resource exists.
            final int id = getResources().
                        getIdentifier("part_71"+(count), "raw", getPackageName());
        dm=getResources().getDisplayMetrics();
        float density= getResources().getDisplayMetrics().density;
         // Dividing pixels by density gives dp, and the cast truncates, e.g. 1080 / 2.625 = 411.4
         // becomes 411.
         w= (int)(getResources().getDisplayMetrics().widthPixels/density);
         h= (int)(getResources().getDisplayMetrics().heightPixels/density);

        // A new drawable is loaded for every button, so each button holds its own icon object, and
        // its bounds do not change when the next button sets bounds.
        myIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.play_button_icon,null);
        // The title size is set on every pass with the same value; only the button being built
        // gets new text and icon sizes.
        switch (sS)
        {
            // Small screens use one fixed text size and icon bounds of w/3 by h/3 at any density.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                if (myIcon != null)
                {
                    myIcon.setBounds(0, 0, w / 3, h / 3);
                }
                btns.setCompoundDrawables(null, myIcon, null, null);
                tv1.setTextSize(20);
            }
                        break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            {
             // 12sp is the base value that the density branches override; a density below 100
             // keeps it.
             btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                if (dm.densityDpi > 500)
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    // Above 500 dpi the icon is largest, e.g. 274 by 356 for w 411 and h 891.
                    myIcon.setBounds(0,0,w/3*2,h/5*2);
                    tv1.setTextSize(35);
                }
                else if(dm.densityDpi >= 400 && dm.densityDpi < 500 )
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    myIcon.setBounds(0,0,w/2,h/4);
                    tv1.setTextSize(40);
                }
                else if(dm.densityDpi >= 300 && dm.densityDpi < 400 )
                {
                   btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                    myIcon.setBounds(0,0,w/3,h/5);
                    tv1.setTextSize(35);
                }
                else if(dm.densityDpi >= 200 && dm.densityDpi < 300 )
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                    myIcon.setBounds(0,0,w/5,h/8);
                    tv1.setTextSize(30);
                }
                    else if(dm.densityDpi >= 100 && dm.densityDpi < 200 )
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    myIcon.setBounds(0,0,w/7,h/11);
                    tv1.setTextSize(20);
                }

                // Runs after the density branches, so the icon is attached with the bounds just
                // set, or with none if no branch matched.
                btns.setCompoundDrawables(null, myIcon, null, null);
            }
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            {
            // Large screens set no base text size, so a density outside 100–399 leaves the
            // button's default text size.
            if (dm.densityDpi >= 300 && dm.densityDpi < 400 )
            {
                btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                myIcon.setBounds(0, 0, w / 3, h / 5);
                tv1.setTextSize(60);
            }
            else if(dm.densityDpi >= 200 && dm.densityDpi < 300 )
            {
                btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                myIcon.setBounds(0, 0, w / 4, h / 6);
                tv1.setTextSize(50);
            }
            else if(dm.densityDpi >= 100 && dm.densityDpi < 200 )
            {
                btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                myIcon.setBounds(0, 0, w / 5, h / 8);
                tv1.setTextSize(45);
            }

                btns.setCompoundDrawables(null, myIcon, null, null);
            }
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            {
                // Only 300–399 dpi sets sizes here; other extra large densities attach the icon
                // without bounds having been set.
                if (dm.densityDpi >= 300 && dm.densityDpi < 400 )
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                    myIcon.setBounds(0, 0, w / 3, h / 4);
                    tv1.setTextSize(60);


                }
                btns.setCompoundDrawables(null, myIcon, null, null);
            }
                break;

                default:
                {
                    btns.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    if (myIcon != null)
                    {
                        // Used when the size class is undefined; 130 is a fixed pixel size, not
                        // scaled by w, h or density.
                        myIcon.setBounds(0, 0, 130, 130);
                    }
                    btns.setCompoundDrawables(null, myIcon, null, null);
                    tv1.setTextSize(30);
                }
            break;
        }



            // The long-click listener gets the list index c, and the click listener gets the
            // button itself; both get the raw resource id, which is 0 if the name did not resolve.
            btns.setOnLongClickListener(new SoundLongClickListener(this,id,c));
            btns.setOnClickListener(new SoundButtonClickListener(this,btns,id,1));
            }
        // two empty rows below the sound buttons:
        LinearLayout ll2= new LinearLayout(this);
        ll2.setLayoutParams(l1);
        ll2.setGravity(Gravity.START);

        // Each filler row holds one transparent button, which takes a button's height without
        // showing anything.
        Button b2=new Button(this);
        b2.setBackgroundColor(Color.TRANSPARENT);
        ll2.addView(b2);

        buttonContainer.addView(ll2);

        LinearLayout ll3= new LinearLayout(this);
        ll3.setLayoutParams(l1);
        ll3.setGravity(Gravity.START);

        Button b3=new Button(this);
        b3.setBackgroundColor(Color.TRANSPARENT);
        ll3.addView(b3);
        buttonContainer.addView(ll3);
    }


    /**
     * Keeps a reference to the inflated menu because onOptionsItemSelected retitles and re-icons
     * its items on every selection.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_items_game, menu);
        optionsMenu = menu;
        return true;
    }

        /**
         * On every selection it first retitles both items for the stored language and syncs the
         * overlap checkbox icon, and only then acts on the chosen item. Handled items return
         * false, and other items go to the superclass.
         */
        @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        MenuItem mi1=optionsMenu.findItem(R.id.repeatAll);
         MenuItem mi2=optionsMenu.findItem(R.id.about);

        // When the key is absent, flagState keeps whatever value it already had.
        if (langPrefs.contains("lang_info"))
        {
            MainActivity.flagState = langPrefs.getInt("lang_info", 0);
        }

        // Any flag other than 1 gives English titles.
        if (MainActivity.flagState == 1)
        {
            mi2.setTitle("О приложении");
            mi1.setTitle("Зацикливать");
        }
        else
        {
            mi2.setTitle("About");
            mi1.setTitle("Overlap");
        }

        // overlapActive above 0 bumps overlapClicks before the click is handled. So in the
        // repeatAll branch below, overlapClicks is above 0 exactly when overlapActive is above 0. A
        // negative overlapActive leaves overlapClicks unchanged.
        if (MainActivity.overlapActive > 0)
        {
            mi1.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_on_background));
            MainActivity.overlapClicks ++;
        }
        else if (MainActivity.overlapActive == 0)
        {
            mi1.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_off_background));
            MainActivity.overlapClicks = 0;
        }

        // Only flags 0 and 1 open the about screen; with any other value this branch does nothing.
        if (item.getItemId() == R.id.about)
        {

            Intent i = null;
            String str = null;
            //0 for eng, 1 for rus:
            if (MainActivity.flagState == 0)
            {
                i = new Intent(this, AboutActivity.class);
                 str = "All the sounds presented are being used " +
                    "only in entertainment purposes." +
                    "Credit goes to their creators." +
                    "\nWe hope, you'll enjoy playing with the sounds.\n\n\n You're the best. Have fun!";
                // The about text goes under the extra "key", in English for flag 0.
                i.putExtra("key", str);
                startActivity(i);
            }
            else if (MainActivity.flagState == 1)
            {
                i = new Intent(this, AboutActivity.class);
                str = "Все представленные звуки/фразы используются только в " +
                                       "развлекательных целях." +
                                       "Все права принадлежат их создателям." +
                                       "\nМы надеемся, что вам понравится." +
                                       "\n\n\n Вы лучшие. Наслаждайтесь!";
                // Same screen and extra key, with Russian text for flag 1.
                i.putExtra("key", str);
                startActivity(i);
            }
        }
        else if (item.getItemId() == R.id.repeatAll)
        {
            // Same item as mi1, looked up again.
            MenuItem mi = optionsMenu.findItem(R.id.repeatAll);

            // First tap: overlapActive is 0, so the check above resets overlapClicks to 0, and the
            // else branch turns overlap on, making both counters 1. Second tap: overlapClicks
            // rises to 2 above, so this branch turns overlap off.
            if (MainActivity.overlapClicks > 0)
            {
                MainActivity.overlapEnabled = 0;
                // A sound is stopped only while it is playing; a paused or finished player is left
                // for stopMusic in onBackPressed or onDestroy.
                if ( mp1 != null && mp1.isPlaying())
                {
                    stopMusic();
                    // A fresh play icon is sized with the same table as btnScale, so the playing
                    // button gets back an idle icon that matches its siblings.
                    myIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.play_button_icon,null);
                    if (myIcon != null)
                    {
                        switch (sS)
                        {
                            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                                if (myIcon != null) {
                                    myIcon.setBounds(0, 0, w / 3, h / 3);
                                }
                            }
                            break;

                            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                                if (dm.densityDpi > 500) {
                                    myIcon.setBounds(0, 0, w / 3 * 2, h / 5 * 2);
                                } else if (dm.densityDpi >= 400 && dm.densityDpi < 500) {
                                    myIcon.setBounds(0, 0, w / 2, h / 4);
                                } else if (dm.densityDpi >= 300 && dm.densityDpi < 400) {
                                    myIcon.setBounds(0, 0, w / 3, h / 5);
                                } else if (dm.densityDpi >= 200 && dm.densityDpi < 300) {
                                    myIcon.setBounds(0, 0, w / 5, h / 8);
                                } else if (dm.densityDpi >= 100 && dm.densityDpi < 200) {
                                    myIcon.setBounds(0, 0, w / 7, h / 11);
                                }


                            }
                            break;

                            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                                if (dm.densityDpi >= 300 && dm.densityDpi < 400) {
                                    myIcon.setBounds(0, 0, w / 3, h / 5);


                                }
                                else if (dm.densityDpi >= 200 && dm.densityDpi < 300) {
                                    myIcon.setBounds(0, 0, w / 4, h / 6);

                                } else if (dm.densityDpi >= 100 && dm.densityDpi < 200) {
                                    myIcon.setBounds(0, 0, w / 5, h / 8);

                                }
                            }
                            break;

                            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                                if (dm.densityDpi >= 300 && dm.densityDpi < 400) {
                                    myIcon.setBounds(0, 0, w / 3, h / 4);


                                }
                            }

                            break;
                        }

                        // soundButton is null until a button has been recorded on it, so before
                        // that no button is changed.
                        if (soundButton != null)
                        {
                            soundButton.setCompoundDrawables(null,myIcon,null,null);
                        }
                    }
                }

                // All three overlap values return to zero, which matches the off state of the
                // checkbox icon.
                mi.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_off_background));
                MainActivity.overlapClicks = 0;
                MainActivity.overlapActive = 0;

            }
            else if (MainActivity.overlapClicks == 0)
            {
                // overlapEnabled becomes 1, and both counters go from 0 to 1, which keeps them in
                // step for the next selection.
                MainActivity.overlapEnabled = 1;

                mi.setIcon(ContextCompat.getDrawable(this,android.R.drawable.checkbox_on_background));
                MainActivity.overlapClicks ++;
                MainActivity.overlapActive ++;

            }

        }
        else
            {
            return super.onOptionsItemSelected(item);
        }
        return false;
            }

    /**
     * Request code 1 matches the request made in onCreate; other codes fall through with only the
     * superclass call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 1:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                return;
            }
        }
    }

    /**
     * The superclass call starts finishing the activity, then the sound is stopped. onDestroy
     * calls stopMusic again, and that call does nothing because mp1 is already null.
     */
    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
        stopMusic();
        finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A rotation or a close without the back key stops the sound as well.
        stopMusic();
    }

    /**
     * Every result reaches this method, but only request code 5 is acted on, and resultCode is not
     * checked, so the file is deleted even when the other screen was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 deletes f. f is null when this activity was recreated while the share
        // was open, and that copy then stays in the cache.
        if (requestCode == 5)
        {
            // The log line is written only when delete reports success.
            if (f != null && f.delete())
            {
                Log.e("Log", "file deleted");
            }

        }
    }


        }
