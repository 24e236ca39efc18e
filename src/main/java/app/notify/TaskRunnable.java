/*
 * Runs one of three deferred actions, selected by kind, on an untyped target and argument. Kind 0
 * unregisters activity lifecycle callbacks from an Application. Kind 1 reflectively calls
 * performStopActivity on an activity thread object, preferring the three-parameter overload from
 * RecreateHelper. Every other kind, including the 2 set by the WorkTracker constructor, logs and
 * schedules a work item through the tracker's scheduler.
 */
package app.notify;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

import work.WorkTracker;
import worklog.WorkLogger;
import workspec.WorkItem;

public final class TaskRunnable implements Runnable {

	public final Object target;
	public final Object argument;
	public final int kind;

	public TaskRunnable(Object target, int kind, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Unlike the general constructor, the tracker goes into argument and the work item into
	 * target, which is the order the default branch casts them in.
	 */
	public TaskRunnable(WorkTracker tracker, WorkItem workItem) {
		this.kind = 2;
		this.argument = tracker;
		this.target = workItem;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				((Application)target).unregisterActivityLifecycleCallbacks((RecreationCallbacks)argument);
				break;
			}
			case 1: {
				try {
					// When the three-parameter method is null, the two-parameter one is assumed to
					// be present.
					final Method method = RecreateHelper.performStopActivity3Params;
					if (method != null) {
						method.invoke(target, new Object[]{argument, false, "AppCompat recreation"});
					} else {
						RecreateHelper.performStopActivity2Params.invoke(target, new Object[]{argument, false});
					}
				} catch (final RuntimeException ex) {
					// Only a plain RuntimeException whose message starts with "Unable to stop" is
					// rethrown; subclasses and other messages are swallowed.
					if (ex.getClass() != RuntimeException.class) {
						return;
					}
					if (ex.getMessage() == null) {
						return;
					}
					if (ex.getMessage().startsWith("Unable to stop")) {
						throw ex;
					}
					return;
				} catch (final Throwable t) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
					return;
				}
				break;
			}
			default: {
				final WorkLogger logger = WorkLogger.get();
				final String tag = WorkTracker.TAG;
				final WorkItem workItem = (WorkItem) target;
				logger.debug(tag, "Scheduling work " + workItem.id);
				((WorkTracker) argument).scheduler.schedule(workItem);
				break;
			}
		}
	}
}
