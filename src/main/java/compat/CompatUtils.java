package compat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The permission and share helpers the sound lists call.
 */
public final class CompatUtils {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Whether a rationale should be shown before the storage permission is asked for.
     */
    public static boolean prepareForPermissionRequest(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Puts the stream URIs into the intent's ClipData, so that a read-permission flag on the
     * intent reaches the receiving app.
     */
    public static void setClipDataFromStreams(Intent intent, ArrayList<Uri> streams) {
        ClipData clipData = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item(streams.get(i)));
        }
        intent.setClipData(clipData);
    }
}
