package compat;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The share helper the sound lists call.
 */
public final class CompatUtils {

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
