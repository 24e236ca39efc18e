/*
 * Turns raw touch events on a view into a horizontal nested scroll. Down records the start point,
 * and a move whose horizontal travel reaches touchSlop and exceeds the vertical travel starts the
 * scroll once. Up or cancel resets the drag flag and stops the scroll.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class SwipeTouchListener {

	public final View view;
	public final float touchSlop;
	public float downX;
	public float downY;
	public boolean isDragging;

	public SwipeTouchListener(View view, float touchSlop) {
		this.view = view;
		// Nested scrolling must be enabled on the view, or the startNestedScroll calls below have
		// no effect.
		ViewCompat.setNestedScrollingEnabled(view, true);
		this.touchSlop = touchSlop;
	}

	/**
	 * Down records the start point, move may start a nested scroll, up and cancel end it, and
	 * anything else is ignored.
	 */
	public final void handleTouchEvent(MotionEvent event) {
		// The raw action is compared whole, so pointer-down and pointer-up actions match none of
		// the four constants and are ignored.
		int action = event.getAction();
		if (action != MotionEvent.ACTION_DOWN) {
			if (action != MotionEvent.ACTION_UP) {
				if (action != MotionEvent.ACTION_MOVE) {
					if (action != MotionEvent.ACTION_CANCEL) {
						return;
					}
				} else {
					float dx = Math.abs(event.getX() - downX);
					float dy = Math.abs(event.getY() - downY);
					// With touchSlop 8, a move of dx 10 and dy 4 starts the scroll, while dx 10
					// and dy 12 does not.
					if (!isDragging && dx >= touchSlop && dx > dy) {
						isDragging = true;
						ViewCompat.startNestedScroll(view, ViewCompat.SCROLL_AXIS_HORIZONTAL);
					}
					return;
				}
			}
			// Up and cancel both fall through to here.
			isDragging = false;
			ViewCompat.stopNestedScroll(view);
		} else {
			downX = event.getX();
			downY = event.getY();
		}
	}
}
