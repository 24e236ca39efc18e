package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for appcompat's alert-dialog parameters under the name MainActivity uses; the served
 * appcompat keeps its own private. ui.DialogBuilder builds the AlertDialog from them.
 */
public final class e {
    /** icon resource id */
    public int c;
    /** title */
    public CharSequence e;
    /** message */
    public CharSequence g;
    /** positive button text and listener */
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    /** negative button text and listener */
    public CharSequence j;
    public DialogInterface.OnClickListener k;
}
