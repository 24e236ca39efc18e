package listeners;

import tasks.SuccessListener;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.j_2;
import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;

/**
 * Handles the result of an update-info task. The result must be an a_2, or the cast throws.
 */
public final class UpdateSuccessListener implements SuccessListener {
    public final int mode;
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.mode) {
            case 0:
                com.google.android.play.core.appupdate.a_2 appUpdateInfo = (com.google.android.play.core.appupdate.a_2) result;
                // Mode 0 continues only when field a is 2 and a(j_2.a()) returns non-null.
                if (appUpdateInfo.a == 2) {
                        if (appUpdateInfo.a(j_2.a()) != null) {
                            try {
                                com.google.android.play.core.appupdate.e.b(appUpdateInfo, activity);
                            } catch (IntentSender.SendIntentException ee) {
                                // A SendIntentException is printed and dropped, and nothing else
                                // is tried.
                                ee.printStackTrace();
                            }

                        }
                    }
                break;
            default:
                appUpdateInfo = (com.google.android.play.core.appupdate.a_2) result;
                int ss = appUpdateInfo.a;
                // Every other mode continues only when a is 3.
                if (ss == 3) {
                    try {
                        com.google.android.play.core.appupdate.e.b(appUpdateInfo, activity);
                    } catch (IntentSender.SendIntentException ee) {
                        ee.printStackTrace();
                    }
                }
                break;

        }

    }
}
