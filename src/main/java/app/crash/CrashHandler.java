/*
 * Acts as a coroutine context element, registered under HandlerKey, that forwards an exception to
 * the platform's uncaught-exception pre-handler. On API 26 and 27 only, it looks up
 * Thread.getUncaughtExceptionPreHandler by reflection once and caches the Method, or null, in a
 * volatile field. It then invokes that method and passes the exception to the handler it returns.
 * Other API levels return at once, and any lookup failure leaves nothing to call.
 */
package app.crash;

import android.os.Build;

import coroutine.ContextElementBase;
import coroutine.ElementContext;
import coroutine.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import dispatch.HandlerKey;

public final class CrashHandler extends ContextElementBase implements ExceptionHandler {
	private volatile Object _preHandler;
	{
		// The object itself serves as a sentinel meaning the reflective lookup has not run yet,
		// since null is a valid cached result.
		_preHandler = this;
	}

	public CrashHandler() {
		super(HandlerKey.INSTANCE);
	}

	public final void dispatchToPreHandler(ElementContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
		Method method = null;
		// Only SDK 26 and 27 get past this check.
		if ((Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28)) {
			return;
		}
		Object cached = this._preHandler;
		if (cached != this) {
			method = (Method) cached;
		} else {
			try {
				Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
				// The method is accepted only if it is public and static, because it is later
				// invoked with a null receiver.
				if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
					method = declaredMethod;
				}
			} catch (Throwable unused) {
			}
			// A failed lookup is cached as null too, so the reflection is attempted at most once
			// per instance.
			this._preHandler = method;
		}
		Object preHandler = method != null ? method.invoke(null, new Object[0]) : null;
		// A non-handler or null return value means nothing is forwarded.
		Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
		if (uncaughtExceptionHandler != null) {
			uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
		}
	}
}
