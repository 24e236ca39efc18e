/*
 * Holds a list of Map entries that can be removed under a lock on the list. Both constructor kinds
 * create the same empty list.
 */
package ui.touch;

import java.util.ArrayList;
import java.util.Map;

public final class MapRegistry {
	public final ArrayList entries;

	public MapRegistry(int kind) {
		switch (kind) {
			case 1:
				entries = new ArrayList<>();
				return;
			default:
				entries = new ArrayList<>();
				return;
		}
	}

	public final void removeListener(Map map) {
		// Locking on the list itself means other code adding entries must lock the same object.
		synchronized (entries) {
			entries.remove(map);
		}
	}
}
