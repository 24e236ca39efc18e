/*
 * Applies a big-picture notification style to the platform Notification.Builder held in the
 * builder's c field, using the Context in its b field. The big picture is set through an Icon on
 * API 31+; on older versions it is set only when the icon's e() reports 1, and then from its c()
 * result. The large-icon override applies only when showLargeIcon is set; a null or unusable icon
 * clears it. getStyleName returns the compat class name for this style.
 */
package app.notify;

import common.NotificationStyle;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.internal.ads.yc;

public final class BigPictureStyleBuilder extends NotificationStyle {

	public IconCompat bigLargeIcon;
	public boolean showLargeIcon;
	public IconCompat bigPictureIcon;

	public BigPictureStyleBuilder() {
		super(0);
	}

	@Override
	public final void apply(yc builder) {
		final Notification.BigPictureStyle bigContentTitle = new Notification.BigPictureStyle(((Notification.Builder)builder.c)).setBigContentTitle(null);
		final IconCompat bigPictureIcon = this.bigPictureIcon;
		final Context context = (Context) builder.b;
		// Holds the style object that the later large-icon and API 31 steps modify.
		Notification.BigPictureStyle setBigPicture = bigContentTitle;
		if (bigPictureIcon != null) {
			if (Build.VERSION.SDK_INT >= 31) {
				BigPictureApi31.setBigPicture(bigContentTitle, bigPictureIcon.g(context));
				setBigPicture = bigContentTitle;
			} else if (bigPictureIcon.e() == 1) {
				setBigPicture = bigContentTitle.bigPicture(this.bigPictureIcon.c());
			}
		}
		if (this.showLargeIcon) {
			final IconCompat bigLargeIcon = this.bigLargeIcon;
			if (bigLargeIcon != null) {
				// API 23+ accepts the icon form directly, so no type check is needed there.
				if (Build.VERSION.SDK_INT >= 23) {
					BigPictureApi23.setBigLargeIcon(setBigPicture, bigLargeIcon.g(context));
				} else if (bigLargeIcon.e() == 1) {
					setBigPicture.bigLargeIcon(this.bigLargeIcon.c());
				} else {
					setBigPicture.bigLargeIcon((Bitmap) null);
				}
			} else {
				setBigPicture.bigLargeIcon((Bitmap) null);
			}
		}
		// On API 31+ the picture is hidden when collapsed and the content description is cleared,
		// whatever icons were set above.
		if (Build.VERSION.SDK_INT >= 31) {
			BigPictureApi31.showBigPictureWhenCollapsed(setBigPicture, false);
			BigPictureApi31.setContentDescription(setBigPicture, null);
		}
	}

	@Override
	public final String getStyleName() {
		return "androidx.core.app.NotificationCompat$BigPictureStyle";
	}
}
