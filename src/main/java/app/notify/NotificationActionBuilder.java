/*
 * Builds the data for one notification action: a fixed default icon, a title trimmed through
 * NotificationBuilder.limitText, the PendingIntent to fire, and an empty extras bundle. Remote
 * inputs are allowed and the action starts enabled.
 */
package app.notify;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationActionBuilder {

	public final Bundle extras;
	public IconCompat icon;
	public final PendingIntent contentIntent;
	public boolean enabled;
	public final CharSequence title;
	public final boolean remoteInputsAllowed;
	public int iconResId;

	public NotificationActionBuilder(String title, PendingIntent contentIntent) {
		IconCompat defaultIcon = IconCompat.b(2131165294);
		Bundle bundle = new Bundle();
		this.enabled = true;
		this.icon = defaultIcon;
		// The resource id is copied out only when the icon's e() reports 2; otherwise iconResId
		// stays 0.
		if (defaultIcon.e() == 2) {
			this.iconResId = defaultIcon.d();
		}
		this.title = NotificationBuilder.limitText(title);
		this.contentIntent = contentIntent;
		this.extras = bundle;
		this.remoteInputsAllowed = true;
		this.enabled = true;
	}
}
