/*
 * Reacts to the AppUpdateInfo delivered by the activity's app update manager and starts an
 * immediate update flow in one of two cases. Mode 0 starts the flow when an update is available
 * and the immediate type is allowed. Every other mode restarts a flow that is already in progress.
 * Both cases use request code 1, and a failure to send the update intent is only printed.
 */
package listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.garnonex.soundboard.jjba.jjbasoundboard.MainActivity;

/**
 * Handles the result of an update-info task.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final int mode;
    public final MainActivity activity;

    /**
     * mode selects the branch in onSuccess: 0 for a new update, any other value for resuming one.
     */
    public UpdateSuccessListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        switch(this.mode) {
            case 0:
                // Mode 0 continues only when an update is available and the immediate type is allowed.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            try {
                                // Request code 1 identifies this flow's result when it comes back
                                // to the activity's onActivityResult.
                                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1);
                            } catch (IntentSender.SendIntentException ee) {
                                ee.printStackTrace();
                            }

                        }
                    }
                break;
            default:
                // Every other mode continues only when an update is already in progress.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // This branch does not check isUpdateTypeAllowed; it restarts the
                        // in-progress flow as an immediate update under the same request code.
                        activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1);
                    } catch (IntentSender.SendIntentException ee) {
                        ee.printStackTrace();
                    }
                }
                break;

        }

    }
}
