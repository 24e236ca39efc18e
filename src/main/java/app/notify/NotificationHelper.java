/*
 * Reports whether this app may post notifications. API 24+ asks NotificationManager directly.
 * Older versions reach AppOpsManager by reflection, passing the OP_POST_NOTIFICATION op code, the
 * app uid and the package name to checkOpNoThrow, and treat only MODE_ALLOWED as enabled.
 */
package app.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NotificationHelper {

	public final NotificationManager notificationManager;

	public final Context context;

	/**
	 * The manager is fetched once here; areNotificationsEnabled relies on it only on API 24+.
	 */
	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public final boolean areNotificationsEnabled() {
		if (Build.VERSION.SDK_INT >= 24) {
			return notificationManager.areNotificationsEnabled();
		}
		AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo app = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = app.uid;
		try {
			// Reflection is needed because checkOpNoThrow and OP_POST_NOTIFICATION are not
			// reachable directly at these API levels.
			Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
			Field opPostNotificationValue = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
			// The field is static, so the argument to get is ignored and only the op code is read.
			Integer value = (Integer) opPostNotificationValue.get(Integer.class);
			int result = ((Integer)checkOpNoThrowMethod.invoke(appOpsManager, new Object[]{value, Integer.valueOf(uid), pkg})).intValue();
			// Any mode other than allowed counts as disabled.
			if (result == AppOpsManager.MODE_ALLOWED) {
				return true;
			}
			return false;
		} catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
			return true;
		}
	}
}
