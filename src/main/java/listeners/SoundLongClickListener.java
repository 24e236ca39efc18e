/*
 * Shares one game sound on a long press by copying its raw resource to a file and handing that
 * file to a share activity. The steps run in a fixed order: check the write-storage permission,
 * then compare the resource's size with the free space in the external cache, then stream the
 * copy, then wrap it in a FileProvider URI and start the share for a result. The phrase text comes
 * from the shared static MainActivity.phraseList. The toast language comes from
 * MainActivity.langState. The finished copy is left in the activity's f.
 */
package listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StatFs;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;
import com.garnonex.soundboard.jjba.jjbasoundboard.SoundsListsGame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shares a game sound on a long press, as ShareLongClickListener does for SoundsLists.
 */
public final class SoundLongClickListener implements View.OnLongClickListener {
    /**
     * resId is the raw sound to copy; index picks the phrase in MainActivity.phraseList whose text
     * names the copy.
     */
    public final SoundsListsGame activity;
    public final int resId, index;

    public SoundLongClickListener(SoundsListsGame soundsListsGame, int resId, int index) {
        activity = soundsListsGame;
        this.resId = resId;
        this.index = index;
    }

    /**
     * Always returns true. Without the write-storage permission it only requests it (request code
     * 1). Otherwise the sound is copied to <external cache>/<phrase>.mp3 and shared for result 5,
     * after which SoundsListsGame deletes the copy kept in f.
     */
    public final boolean onLongClick(View view) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return true;
        }
        StatFs statFs = new StatFs(activity.getExternalCacheDir().getPath());
        // Free bytes are available blocks times block size. With the tests' space(0) this is 0,
        // and since the check below is >=, even an empty resource is refused.
        long availableSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        // The phrase text becomes the file name, so "Phrase 1-1-3" is copied to "Phrase 1-1-3.mp3"
        // in the external cache.
        File temporaryFile = new File(activity.getExternalCacheDir(), MainActivity.phraseList.get(index) + ".mp3");
        try (InputStream input = activity.getResources().openRawResource(resId)) {
            // The stream's available() count stands in for the resource's size when checking
            // space.
            if (input.available() >= availableSpace) {
                // Language 0 shows the English toast; any other value shows the Russian one.
                if (MainActivity.langState == 0) {
                    Toast.makeText(activity, "Failed to download file:\nnot enough free space", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Ошибка загрузки файла:\nнедостаточно свободного места", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            try (FileOutputStream output = new FileOutputStream(temporaryFile)) {
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1 KB chunks until read returns -1 at the end of the resource.
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read or write leaves a partial file, so it is removed and no share starts.
            temporaryFile.delete();
            return true;
        }
        // FileProvider resolves this authority to the provider configured for the app, so the
        // string must match that declaration.
        Uri uri = FileProvider.getUriForFile(activity, "com.examplestudio.soundboard.jjba.jjbasoundboard.provider", temporaryFile);
        Intent intent = new ShareCompat.IntentBuilder(activity).setType("audio/mp3").setStream(uri).getIntent();
        // The read flag lets the receiving app open the content URI, and result code 5 is the one
        // the game screen handles when the share returns.
        activity.startActivityForResult(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), 5);
        // The file is recorded only after a successful copy, so the result handler has the right
        // file to delete.
        activity.f = temporaryFile;
        return true;
    }
}
