package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.e;

/**
 * Builds MainActivity's exit dialog from the parameters it fills in, and styles the home screen's
 * button labels.
 */
public final class DialogBuilder {
    public final Context context;
    public final e params = new e();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setIcon(params.c)
                .setTitle(params.e)
                .setMessage(params.g)
                .setPositiveButton(params.h, params.i)
                .setNegativeButton(params.j, params.k)
                .create();
    }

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
