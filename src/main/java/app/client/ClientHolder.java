/*
 * Lazily builds one shared Client and returns it from a static getter; locking on the singleton
 * means concurrent first calls create it only once.
 */
package app.client;

import common.Client;

import android.content.Context;

public final class ClientHolder {

	public static final ClientHolder INSTANCE = new ClientHolder();

	public Client client = null;

	public static Client getClient(Context context) {
		synchronized (INSTANCE) {
			if (INSTANCE.client == null) {
				// Prefers the application context over the caller's context, falling back to the
				// caller's when none is returned.
				final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
				INSTANCE.client = new Client(appContext, false);
			}
			return INSTANCE.client;
		}
	}
}
