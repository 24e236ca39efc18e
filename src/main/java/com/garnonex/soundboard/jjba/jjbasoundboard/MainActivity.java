/*
 * Builds and runs the soundboard's main screen. onCreate loads the sound lists and a 24-entry
 * phrase list from raw resources into static fields, then adds eight buttons in four rows of two
 * below an existing header. The options menu switches every label between English and Russian and
 * stores the choice as "lang_info" in the "lang_sets" preferences, while flagState tracks the
 * language on screen. onPause writes flag_info = 2, so after a restart flagState is 2 and
 * onCreateOptionsMenu re-applies the stored language. The menu checkbox also toggles the static
 * overlap counters, and an in-app update check runs in both onCreate and onResume.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import ui.ButtonStyler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import listeners.SoundButtonClickListener;
import listeners.UpdateSuccessListener;

import app.sound.ExitDialogListener;
import app.sound.SoundClickListener;
import app.sound.SoundState;
import app.sound.TopButtonClickListener;

import data.ListLoader;

public class MainActivity extends AppCompatActivity {
    /**
     * Pixel sizes from the display metrics, read in onCreate; all button sizes and margins are
     * fractions of these.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * The luLayout view: child 0 is the RelativeLayout header, and children 1 to 4 are the button
     * rows added in onCreate.
     */
    public LinearLayout buttonContainer;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can retitle items and change icons;
     * it is null until the menu has been created.
     */
    public Menu optionsMenu;
    /**
     * The "lang_sets" preferences, assigned first in onCreate; every later read of lang_info or
     * flag_info goes through it.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Sound tables loaded by ListLoader in onCreate; they are static, so each new onCreate
     * replaces them.
     */
    public static ArrayList<ArrayList<String>> characterSounds;
    public static ArrayList<ArrayList<String>> phrases1;
    public static ArrayList<ArrayList<String>> phrases2;
    public static ArrayList<ArrayList<String>> phrases3;
    public static ArrayList<ArrayList<String>> phrases4;
    public static ArrayList<ArrayList<String>> phrases5;
    public static ArrayList<ArrayList<String>> phrases6;
    /**
     * The first 24 cleaned entries of the _phrases_g raw resource.
     */
    public static ArrayList<String> phraseList;
    /**
     * Last language read from lang_info: 0 shows the English labels, 1 the Russian ones.
     */
    public static int langInfo;
    /**
     * Chooses the exit dialog's language: 0 for English, 1 for Russian; any other value shows no
     * dialog.
     */
    public static int langState;
    /**
     * 0 or 1 mirror the language now on screen; 2 means the stored lang_info must be read before
     * toggling or labelling.
     */
    public static int flagState;
    /**
     * overlapClicks and overlapActive are above zero only while the overlap checkbox is on;
     * overlapEnabled is 1 when it was last switched on and 0 after it is switched off.
     */
    public static int overlapClicks;
    public static int overlapActive;
    public static int overlapEnabled;

    /**
     * Created in onCreate, which runs before onResume, so onResume always finds it set.
     */
    public AppUpdateManager appUpdateManager;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as the update flow; a result other than RESULT_OK is only
        // logged, and nothing is retried.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.e("tag","Update flow failed! Result code: " + resultCode);
            }
        }
    }


    /**
     * super.onBackPressed is never called, so back only opens a confirmation dialog in the
     * language from langState; leaving is left to ExitDialogListener on Yes, and No just
     * dismisses.
     */
    public void onBackPressed() {
        SoundState ss = new SoundState();
        int languageId;
        // Reads the same "lang_sets" file as the field; the listener gets it together with
        // languageId.
        SharedPreferences prefs = getSharedPreferences("lang_sets", MODE_PRIVATE);
        if (langState == 0) {
            languageId = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Closing");
            builder.setMessage("Do you want to exit?");
            builder.setPositiveButton("Yes", new ExitDialogListener(ss, prefs, MainActivity.this, languageId));
            builder.setNegativeButton("No", null);
            builder.create().show();
        } else if (langState == 1) {
            languageId = 1;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Закрытие");
            builder.setMessage("Вы точно хотите выйти?");
            builder.setPositiveButton("Да", new ExitDialogListener(ss, prefs, MainActivity.this, languageId));
            builder.setNegativeButton("Нет", null);
            builder.create().show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("lang_sets", MODE_PRIVATE);

        super.onCreate(savedInstanceState);

        // The lists are loaded again on every onCreate, for example after a rotation, which
        // overwrites the static values.
        characterSounds = ListLoader.load(this,"characters", 6);
        phrases1 = ListLoader.load(this,"_phrases_1", 5);
        phrases2 = ListLoader.load(this,"_phrases_2", 4);
        phrases3 = ListLoader.load(this,"_phrases_3", 7);
        phrases4 = ListLoader.load(this,"_phrases_4", 7);
        phrases5 = ListLoader.load(this,"_phrases_5", 9);
        phrases6 = ListLoader.load(this,"_phrases_6", 5);

        // reading the general phrase list from the raw resource
        ArrayList<String> list = new ArrayList<>();
        int identifier = getResources().getIdentifier("_phrases_g", "raw", getPackageName());
        InputStream stream = getResources().openRawResource(identifier);
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[32768];
        try {
            int read;
            // Reads in 32 KB chunks until read returns 0 or -1 at the end of the stream; each
            // chunk is decoded with the platform default charset.
            while ((read = stream.read(buffer, 0, 32768)) > 0) {
                builder.append(new String(buffer, 0, read));
            }
            stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Splits on commas and cleans the first 24 items: it trims them, strips braces and double
        // quotes, and turns a literal backslash-n into a newline. For example, ` {"Hi\nthere"`
        // becomes "Hi", a newline, then "there". The resource must give at least 24 items, or
        // items.get throws IndexOutOfBoundsException.
        String[] parts = builder.toString().split(",");
        ArrayList<String> items = new ArrayList<>(Arrays.asList(parts));
        for (int i = 0; i < 24; i++) {
            list.add(items.get(i).trim().replaceAll("[{}]", "").replace("\"", "").replace("\\n", "\n"));
        }
        phraseList = list;

        setContentView(R.layout.activity_main);
        // The statics change only when the key exists; otherwise they keep their previous value,
        // which is 0 in a fresh process.
        if (prefs.contains("lang_info")) {
            langInfo = prefs.getInt("lang_info", 0);
        }
        // Only onPause writes flag_info, and it always writes 2, so after any earlier pause
        // flagState starts as 2 here.
        if (prefs.contains("flag_info")) {
            flagState = prefs.getInt("flag_info", 0);
        }
        // defining screen sizes
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        //creating a new ImageButtons + setting their paramaterization:
        //properties and placing:
        buttonContainer = findViewById(R.id.luLayout);
        SoundState ss = new SoundState();
        LinearLayout btnLayout = buttonContainer;
        // Square corner buttons one sixth of the screen width; on a 1080 px wide screen that is
        // 180 × 180 px, pinned to the top end and the top start.
        RelativeLayout.LayoutParams imgTrns = new RelativeLayout.LayoutParams(
                screenWidth / 6, screenWidth / 6);
        imgTrns.addRule(RelativeLayout.ALIGN_PARENT_END);
        imgTrns.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageButton imgBtnHome = findViewById(R.id.myImageButton);
        imgBtnHome.setLayoutParams(imgTrns);

        RelativeLayout.LayoutParams imgTrns2 = new RelativeLayout.LayoutParams(
                screenWidth / 6, screenWidth / 6);
        imgTrns2.addRule(RelativeLayout.ALIGN_PARENT_START);
        imgTrns2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageButton imgBtnHome2 = findViewById(R.id.myImageButton_2);
        imgBtnHome2.setLayoutParams(imgTrns2);
        // The end-aligned button gets mode 0 and the start-aligned button mode 1.
        imgBtnHome.setOnClickListener(new TopButtonClickListener(MainActivity.this, 0));
        imgBtnHome2.setOnClickListener(new TopButtonClickListener(MainActivity.this, 1));

        btnLayout.setBackgroundResource(R.drawable.back_colour_navblue);
        btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);


        // Child 0 must be a RelativeLayout with LinearLayout params or the casts throw; its bottom
        // margin of screenHeight / 9 separates it from the rows.
        RelativeLayout currentContainer = (RelativeLayout) btnLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, screenHeight / 9);
        currentContainer.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // ss.container is the row being filled; every row shares the same params object.
        ss.container = new LinearLayout(this);
        ss.container.setLayoutParams(params);
        ss.container.setGravity(Gravity.CENTER_VERTICAL);
        // i runs from 1 to 8: i 1–6 make part buttons with background bbg_s{i}, text Part_{i} and
        // listener index i-1 (0–5) in mode 2, i 7 makes the Game button (SoundClickListener mode
        // 0), and i 8 the Random button (mode 1).
        for (int i = 1; i < 9; i++) {
            Button button = new Button(this);

                View.OnClickListener onClickListener;
                if (i < 7) {
                    int drawableResourceId = getResources().getIdentifier("bbg_s" + i, "drawable", getPackageName());
                    button.setBackgroundResource(drawableResourceId);
                    // setText gets a resource id here; if getIdentifier finds no string it returns
                    // 0, and setText(0) throws Resources.NotFoundException.
                    button.setText(getResources().getIdentifier("Part_" + i, "string", getPackageName()));
                    onClickListener = new SoundButtonClickListener(ss, MainActivity.this, i-1, 2);
                } else if (i == 7) {
                    button.setBackgroundResource(R.drawable.game_sound);
                    button.setText(getResources().getIdentifier("Game", "string", getPackageName()));
                    onClickListener = new SoundClickListener(ss, 0, MainActivity.this);
                } else {
                    button.setBackgroundResource(R.drawable.r_btn_background);
                    button.setText(getResources().getIdentifier("Random_Sound", "string", getPackageName()));
                    onClickListener = new SoundClickListener(ss, 1, MainActivity.this);
                }

                button.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params2);

            // Integer division runs before the multiplication; at 1080 × 2340 a button is 1080/9*4
            // = 480 px wide and 260 px high, with margins of 14 px at the sides and 23 px above
            // and below, so two buttons (2 × 508 = 1016 px) fit in a row.
            button.getLayoutParams().height = screenHeight / 9;
            button.getLayoutParams().width = screenWidth / 9 * 4;

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) button.getLayoutParams();

            layoutParams2.setMargins(screenWidth / 75, screenHeight / 100, screenWidth / 75, screenHeight / 100);
            button.setLayoutParams(layoutParams2);

            button.setGravity(Gravity.CENTER);
            ButtonStyler styler = new ButtonStyler();
            // Styling runs after the size and text are set; the menu code runs it again after each
            // text change.
            styler.styleButton(button);

            // ss.rowButtonCount counts the current row's buttons. After two buttons the row is attached
            // and a fresh one started, so the eight buttons form four rows of two. Child 0 of
            // buttonContainer is the existing RelativeLayout, and rows are children 1 to 4. The
            // language loops depend on this layout: children 1 to 3 hold part buttons, and child 4
            // holds Game and Random.
            if (ss.rowButtonCount == 2) {
                btnLayout.addView(ss.container);

                ss.container = new LinearLayout(this);
                ss.container.setLayoutParams(params);
                ss.container.setGravity(Gravity.CENTER_VERTICAL);
                ss.rowButtonCount = 0;
            }
            ss.container.addView(button);
            ss.rowButtonCount++;
        }
        // The row check runs only before adding a third button, so the last row (Game and Random)
        // is still detached when the loop ends and is attached here.
        btnLayout.addView(ss.container);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Update-info check with mode 0; onResume runs the same check with mode 1, so on launch
        // both run, one after the other.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(MainActivity.this, 0));

    }



    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        optionsMenu = menu;
        if (flagState == 2) {
            int resourceId = 0;
            if (prefs.contains("lang_info")) {
                langInfo = prefs.getInt("lang_info", 0);
            }
            // Resolves the 2 into the stored language so a later tap on the flag toggles from the
            // language really on screen.
            flagState = langInfo;
            if (flagState == 0) {
                resourceId = getResources().getIdentifier("flag_brt", "drawable", getPackageName());
            } else if (flagState == 1) {
                resourceId = getResources().getIdentifier("flag_0", "drawable", getPackageName());
            }
            MenuItem menuItem = menu.findItem(R.id.action_change_icon);
            menuItem.setIcon(resourceId);
            if (flagState == 1) {
                langState = 1;
                optionsMenu.findItem(R.id.action_about).setTitle("О приложении");
                optionsMenu.findItem(R.id.action_slct_mute).setTitle("Зацикливать");
                int counter = 0;
                // Relabels rows 1–3 with Part_1R … Part_6R, the counter running from 1 to 6 over
                // two buttons per row, and row 4 with Game_R and Random_Sound_R. It depends on the
                // row layout that onCreate built.
                for (int i = 1; i < buttonContainer.getChildCount(); i++) {
                    int numLoops;
                    LinearLayout layout = (LinearLayout) buttonContainer.getChildAt(i);
                    if (i < 4) {
                        numLoops = 2;
                    } else {
                        numLoops = 1;
                    }
                    if (numLoops == 2) {
                        for (int j = 0; j < 2; j++) {
                            counter++;
                            Button currentBtn = (Button) layout.getChildAt(j);
                            String strResourceString = "Part_" + counter + "R";
                            int buttonStringResId = getResources().getIdentifier(strResourceString, "string", getPackageName());
                            currentBtn.setText(buttonStringResId);
                            ButtonStyler fg = new ButtonStyler();
                            fg.styleButton(currentBtn);
                        }
                    } else if (numLoops == 1) {
                        Button currentBtnl1 = (Button) layout.getChildAt(0);
                        Button currentBtnl2 = (Button) layout.getChildAt(1);
                        String g1R = "Game_R";
                        String r1R = "Random_Sound_R";
                        int buttonStringResId1 = getResources().getIdentifier(g1R, "string", getPackageName());
                        currentBtnl1.setText(buttonStringResId1);
                        ButtonStyler fg1 = new ButtonStyler();
                        fg1.styleButton(currentBtnl1);
                        int buttonStringResId2 = getResources().getIdentifier(r1R, "string", getPackageName());
                        currentBtnl2.setText(buttonStringResId2);
                        ButtonStyler fg2 = new ButtonStyler();
                        fg2.styleButton(currentBtnl2);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The super result is ignored; this method chooses its own return value below.
        super.onOptionsItemSelected(item);

        // On every selection the overlap icon is first synced from overlapActive, and
        // overlapClicks rises while overlap is on. Any positive count still reads as "on" in the
        // checkbox branch.
        MenuItem itemChange = optionsMenu.findItem(R.id.action_slct_mute);
        if (overlapActive>0) {
            itemChange.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_on_background));
            overlapClicks++;
        } else if(overlapActive==0) {
            itemChange.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_off_background));
            overlapClicks=0;
        }

        // Flag tap: a stored 2 is first replaced by langInfo. From 0 it switches to the Russian
        // labels and stores lang_info 1, and from 1 it switches back to English and stores 0. For
        // example, on a fresh install flagState 0 becomes 1 after one tap.
        if(item.getItemId()==R.id.action_change_icon){ //changing default drawable image
            if (prefs.contains("lang_info")) {
                langInfo = prefs.getInt("lang_info", 0);
            }
            if (flagState==2) {flagState=langInfo;}
            if (flagState == 0) {
                langState = 1;
                int resourceId2 = getResources().getIdentifier("flag_0", "drawable", getPackageName());
                item.setIcon(resourceId2);
                optionsMenu.findItem(R.id.action_about).setTitle("О приложении");
                optionsMenu.findItem(R.id.action_slct_mute).setTitle("Зацикливать");
                int counter = 0;
                // Same relabel walk as in onCreateOptionsMenu, using the R-suffixed string names.
                for (int i = 1; i < buttonContainer.getChildCount(); i++) {
                    int numLoops;
                    LinearLayout layout = (LinearLayout) buttonContainer.getChildAt(i);
                    if (i < 4) {
                        numLoops = 2;
                    } else {
                        numLoops = 1;
                    }
                    if (numLoops == 2) {
                        for (int j = 0; j < 2; j++) {
                            counter++;
                            Button currentBtn = (Button) layout.getChildAt(j);
                            String strResourceString = "Part_" + counter + "R";
                            int buttonStringResId = getResources().getIdentifier(strResourceString, "string", getPackageName());
                            currentBtn.setText(buttonStringResId);
                            ButtonStyler fg = new ButtonStyler();
                            fg.styleButton(currentBtn);
                        }
                    } else if (numLoops == 1) {
                        Button currentBtnl1 = (Button) layout.getChildAt(0);
                        Button currentBtnl2 = (Button) layout.getChildAt(1);
                        String g1R = "Game_R";
                        String r1R = "Random_Sound_R";
                        int buttonStringResId1 = getResources().getIdentifier(g1R, "string", getPackageName());
                        currentBtnl1.setText(buttonStringResId1);
                        ButtonStyler fg1 = new ButtonStyler();
                        fg1.styleButton(currentBtnl1);
                        int buttonStringResId2 = getResources().getIdentifier(r1R, "string", getPackageName());
                        currentBtnl2.setText(buttonStringResId2);
                        ButtonStyler fg2 = new ButtonStyler();
                        fg2.styleButton(currentBtnl2);
                    }
                }
                // apply() writes asynchronously; flagState is updated right away so the next tap
                // goes the other way.
                editor = prefs.edit();
                editor.putInt("lang_info", 1);
                editor.apply();
                flagState=1;
            } else if (flagState==1) {
                langState = 0;
                item.setIcon(R.drawable.flag_brt);
                optionsMenu.findItem(R.id.action_about).setTitle("About");
                optionsMenu.findItem(R.id.action_slct_mute).setTitle("Overlap");
                int counter = 0;
                // Same walk with the plain names Part_1 … Part_6, Game and Random_Sound, matching
                // the labels onCreate set.
                for (int i = 1; i < buttonContainer.getChildCount(); i++) {
                    int numLoops;
                    LinearLayout layout = (LinearLayout) buttonContainer.getChildAt(i);
                    if (i < 4) {
                        numLoops = 2;
                    } else {
                        numLoops = 1;
                    }
                    if (numLoops == 2) {
                        for (int j = 0; j < 2; j++) {
                            counter++;
                            Button currentBtn = (Button) layout.getChildAt(j);
                            String strResourceString = "Part_" + counter;
                            int buttonStringResId = getResources().getIdentifier(strResourceString, "string", getPackageName());
                            currentBtn.setText(buttonStringResId);
                            ButtonStyler fg = new ButtonStyler();
                            fg.styleButton(currentBtn);
                        }
                    } else if (numLoops == 1) {
                        Button currentBtnl1 = (Button) layout.getChildAt(0);
                        Button currentBtnl2 = (Button) layout.getChildAt(1);
                        String g1R = "Game";
                        String r1R = "Random_Sound";
                        int buttonStringResId1 = getResources().getIdentifier(g1R, "string", getPackageName());
                        currentBtnl1.setText(buttonStringResId1);
                        ButtonStyler fg1 = new ButtonStyler();
                        fg1.styleButton(currentBtnl1);
                        int buttonStringResId2 = getResources().getIdentifier(r1R, "string", getPackageName());
                        currentBtnl2.setText(buttonStringResId2);
                        ButtonStyler fg2 = new ButtonStyler();
                        fg2.styleButton(currentBtnl2);
                    }
                }
                editor = prefs.edit();
                editor.putInt("lang_info", 0);
                editor.apply();
                flagState=0;
            }

        } else if(item.getItemId()==R.id.action_about){   //AboutActivity Intent
            Intent intent = null;
            if (prefs.contains("lang_info")) {
                flagState = prefs.getInt("lang_info", 0);
            }
            String aboutText = "";
            if(flagState==0) {
                intent = new Intent(this, AboutActivity.class);
                aboutText="All the sounds presented are being used only in entertainment purposes."+
                        "Credit goes to their creators.\nWe hope, you'll enjoy playing with the sounds."+
                        "\n\n\n You're the best. Have fun!\n";
            } else if(flagState==1) {
                intent = new Intent(this, AboutActivity.class);
                aboutText="Все представленные звуки/фразы используются только в развлекательных целях."+
                        "Все права принадлежат их создателям.\nМы надеемся, что вам понравится."+
                        "\n\n\n Вы лучшие. Наслаждайтесь!\n";
            } else {
                return false;
            }
            intent.putExtra("key",aboutText);
            startActivity(intent);
        } else if(item.getItemId()==R.id.action_slct_mute){ //instancing overlapping booleans
            MenuItem checkbox_item = optionsMenu.findItem(R.id.action_slct_mute);

            if (overlapClicks>0) {
                overlapEnabled=0;
                checkbox_item.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_off_background));
                overlapClicks=0;
                overlapActive=0;
            } else {
                overlapEnabled=1;
                checkbox_item.setIcon(ContextCompat.getDrawable(this, android.R.drawable.checkbox_on_background));
                overlapClicks++;
                overlapActive++;
            }
        } else {
            // Only unknown item ids reach the framework handler; the handled ones fall through to
            // return false.
            return super.onOptionsItemSelected(item);
        }
       return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs the update check again on each resume with mode 1, including the first resume right
        // after onCreate.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(MainActivity.this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Storing 2 marks that the next onCreate must re-apply lang_info through
        // onCreateOptionsMenu; the static flagState in the running process is left as it is.
        editor = prefs.edit();
        editor.putInt("flag_info", 2);
        editor.apply();
    }
}
