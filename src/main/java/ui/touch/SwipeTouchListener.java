package ui.touch;

import viewsupport.NestedScrollSupport;
import viewsupport.ViewSupport;

import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class SwipeTouchListener {

	public final View view;
	public final float touchSlop;
	public float downX;
	public float downY;
	public boolean isDragging;

	public SwipeTouchListener(View view, float touchSlop) {
		this.view = view;
		// reading the map makes sure the view support class is initialized first
		WeakHashMap viewMap = ViewSupport.viewMap;
		NestedScrollSupport.setNestedScrollingEnabled(view, true);
		this.touchSlop = touchSlop;
	}

	/**
	 * Action 0 (down) records the start point, 2 (move) may start a nested scroll, 1 (up) and 3
	 * (cancel) end it, and anything else is ignored.
	 */
	public final void handleTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					if (action != 3) {
						return;
					}
				} else {
					float dx = Math.abs(event.getX() - downX);
					float dy = Math.abs(event.getY() - downY);
					// A drag starts once per gesture, when horizontal travel reaches the slop and
					// exceeds vertical travel.
					if (!isDragging && dx >= touchSlop && dx > dy) {
						isDragging = true;
						WeakHashMap viewMap = ViewSupport.viewMap;
						NestedScrollSupport.startNestedScroll(view, 1);
					}
					return;
				}
			}
			isDragging = false;
			WeakHashMap viewMap = ViewSupport.viewMap;
			NestedScrollSupport.stopNestedScroll(view);
		} else {
			downX = event.getX();
			downY = event.getY();
		}
	}
}
