package ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * Styles the home screen's button labels.
 */
public final class ButtonStyler {
    /**
     * White bold text with the black shadow of the phrase buttons, so that labels read on the
     * coloured backgrounds.
     */
    public final void styleButton(Button button) {
        button.setTextColor(Color.WHITE);
        button.setTypeface(null, Typeface.BOLD);
        button.setShadowLayer(5, 5, 5, Color.BLACK);
    }
}
