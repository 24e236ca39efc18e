/*
 * Handles a long press on a sound button by copying its raw audio resource to an mp3 in the
 * external cache and opening a share intent for it. The press first checks the storage permission;
 * if the permission is missing, it requests it and does nothing else. Otherwise it checks free
 * space with StatFs, copies the stream in 1 KB chunks, builds a SEND intent with a FileProvider
 * URI and a read grant, and stores the file on the activity. Every path returns true.
 */
package listeners;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsLists;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import compat.CompatUtils;

public final class ShareLongClickListener implements View.OnLongClickListener {
    public final SoundsLists activity;
    /**
     * resId names the raw resource to copy, and category and index pick the file's name out of
     * items.
     */
    public final int resId, category, index;
    public final ArrayList<ArrayList<String>> items;

    public ShareLongClickListener(SoundsLists soundsLists, int resId, int category, int index, ArrayList<ArrayList<String>> list) {
        activity = soundsLists;
        this.resId = resId;
        this.category = category;
        this.index = index;
        items = list;
    }

    public final boolean onLongClick(View view) {
        boolean permissionGranted = true;
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {
            // The rationale result is ignored. The request uses code 1, and its answer goes to the
            // activity's permission callback. Nothing is copied on this press, so after granting,
            // the user has to long press again.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            permissionGranted = false;
        }
        if (permissionGranted) {
            StatFs statFs = new StatFs(activity.getExternalCacheDir().getPath());
            long blocksAvailable = statFs.getAvailableBlocksLong();
            // Free bytes on the external cache's partition, where the copy goes, e.g. 1,000 blocks
            // × 4,096 bytes = 4,096,000.
            long availableSpace = blocksAvailable * statFs.getBlockSizeLong();
            InputStream openRawResource = activity.getResources().openRawResource(resId);
            // The name comes from items[category][index] plus ".mp3". Sharing the same sound again
            // therefore overwrites the same cache file.
            File temporaryFile = new File(activity.getExternalCacheDir(), items.get(category).get(index) + ".mp3");
            byte[] buffer = new byte[1024];
            // Try-with-resources closes both the resource stream opened above and the output file,
            // on success and on failure.
            try (openRawResource; FileOutputStream fileOutputStream = new FileOutputStream(temporaryFile)) {
                // The byte count that available() reports is taken as the sound's size. It is
                // stored on the activity and compared against free space again after the try.
                activity.soundSize = openRawResource.available();
                if (activity.soundSize < availableSpace) {
                    // Copies until read returns no bytes. For example, a 2,500-byte sound is read
                    // as 1,024, 1,024 and 452 bytes, and then -1 ends the loop.
                    while (true) {
                        int read = openRawResource.read(buffer);
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                        } else {
                            break;
                        }
                    }
                } else {
                    // langState 0 selects the English message, and any other value the Russian
                    // one.
                    if (MainActivity.langState == 0) {
                        Toast.makeText(activity, "Failed to download file:\nnot enough free space", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Ошибка загрузки файла:\nнедостаточно свободного места", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // A failed copy is dropped and nothing is shared.
                e.printStackTrace();
                temporaryFile.delete();
                return true;
            }
            // Repeats the space check outside the try. On the short-space path, the empty file
            // that opening the output stream created is deleted in the else branch below.
            if (activity.soundSize < availableSpace) {
                MediaScannerConnection.scanFile(activity, new String[]{temporaryFile.toString()}, new String[]{temporaryFile.getName()}, null);
                // The authority must match a provider declared in the manifest; otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri newPath = FileProvider.getUriForFile(activity, "com.examplestudio.soundboard.jjba.jjbasoundboard.provider", temporaryFile);
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                // The calling package goes under both the AndroidX and the legacy support key
                // names, so a receiver that reads either key finds the caller.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own entry in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                Context context = activity;
                Activity callingActivity = null;
                // Unwraps ContextWrappers until an Activity is found. The owner is itself an
                // Activity, since it is passed to requestPermissions, so the first pass ends the
                // loop.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        callingActivity = (Activity) context;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                if (callingActivity != null) {
                    ComponentName componentName = callingActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                ArrayList<Uri> uriList = null;
                if (newPath != null) {
                    uriList = new ArrayList<>();
                    uriList.add(newPath);
                }
                intent.setType("audio/mp3");
                // uriList holds at most one URI here, so this branch always runs. It sends SEND
                // with the stream and clip data; SEND_MULTIPLE would apply only with two or more
                // URIs.
                if (uriList == null || uriList.size() <= 1) {
                    intent.setAction("android.intent.action.SEND");
                    if (uriList == null || uriList.isEmpty()) {
                        intent.removeExtra("android.intent.extra.STREAM");
                        intent.setClipData(null);
                        // Clears the read grant when there is no stream to share.
                        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.putExtra("android.intent.extra.STREAM", uriList.get(0));
                        CompatUtils.setClipDataFromStreams(intent, uriList);
                    }
                } else {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
                    CompatUtils.setClipDataFromStreams(intent, uriList);
                }
                // The intent actually sent is SEND, with the file URI and the read grant added. The
                // result arrives under request code 5.
                activity.startActivityForResult(intent.setAction("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", newPath).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),5);
                activity.file = temporaryFile;
            } else if (temporaryFile.delete()) {
                Log.e("Log", "file deleted");
            }

        }
        // Returning true consumes the long press on every path, including a denied permission or a
        // failed copy, so no click follows it.
        return true;
    }
}
