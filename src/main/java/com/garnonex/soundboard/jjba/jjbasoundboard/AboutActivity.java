/*
 * Shows the string passed in the launching intent's "key" extra and scales its text size to the
 * screen. onCreate inflates the layout, puts the text into text_about, then picks a size in sp
 * from the screen-size bucket and the display density; combinations that match no branch keep the
 * size set by the layout.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * a simple display activity for showing
 * some basic information about the app
 * used by the CharacLists activity
 */

public class AboutActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // retrieve passed key value
        String info = getIntent().getStringExtra("key");
        // Masking keeps only the size-bucket bits of screenLayout, so the result can be compared
        // directly with the SMALL to XLARGE constants below.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        DisplayMetrics dMetrics = getResources().getDisplayMetrics();

        TextView aboutText = findViewById(R.id.text_about);
        aboutText.setText(info);
        // check screen-size for resizing the text appropriately
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // For example, a small screen at 160 dpi gets 18sp, while one at 240 dpi matches
                // nothing and keeps the layout's size.
                if (dMetrics.densityDpi >= 100 && dMetrics.densityDpi < 200) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // For example, 420 dpi gets 24sp, 320 dpi gets 20sp and 160 dpi gets 16sp.
                if (dMetrics.densityDpi > 500) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                } else if (dMetrics.densityDpi >= 400 && dMetrics.densityDpi < 500) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                } else if (dMetrics.densityDpi >= 200 && dMetrics.densityDpi < 400) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                } else if (dMetrics.densityDpi >= 100 && dMetrics.densityDpi < 200) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // Densities below 100 or at 400 and above keep the layout's size.
                if (dMetrics.densityDpi >= 300 && dMetrics.densityDpi < 400) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35f);
                } else if (dMetrics.densityDpi >= 200 && dMetrics.densityDpi < 300) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
                } else if (dMetrics.densityDpi >= 100 && dMetrics.densityDpi < 200) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                }
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                // Extra-large screens are resized only in the 300 to 399 dpi band.
                if (dMetrics.densityDpi >= 300 && dMetrics.densityDpi < 400) {
                    aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35f);
                }
                break;
            // An undefined size bucket leaves the text as inflated.
            default:
                break;
        }

    }

}
