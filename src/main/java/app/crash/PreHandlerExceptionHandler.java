/*
 * Coroutine exception handler that acts only on API levels 26 and 27. There it reflectively looks
 * up Thread's static getUncaughtExceptionPreHandler, calls it, and passes the exception with the
 * current thread to the handler it returns. The lookup result, including a failed lookup, is
 * cached in _preHandler, so reflection runs at most once per instance under normal use. On any
 * other API level, or when the method or its handler is missing, the exception is silently
 * dropped.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup has run, then the found Method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    private final Method findPreHandler() {
        Object method = this._preHandler;
        // The instance itself is the "not yet looked up" sentinel, so a cached null can still mean
        // "not found".
        if (method != this) {
            return (Method) method;
        }

        Method getUncaughtExceptionPreHandlerMethod;
        try {
            getUncaughtExceptionPreHandlerMethod =
                Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            // The method is invoked with a null receiver and no arguments, so anything that is not
            // public and static is rejected.
            if (
                !Modifier.isPublic(getUncaughtExceptionPreHandlerMethod.getModifiers()) ||
                    !Modifier.isStatic(getUncaughtExceptionPreHandlerMethod.getModifiers())
            ) {
                getUncaughtExceptionPreHandlerMethod = null;
            }
        } catch (Throwable unused) {
            // Any lookup failure, such as NoSuchMethodException, is cached as null rather than
            // propagated.
            getUncaughtExceptionPreHandlerMethod = null;
        }
        _preHandler = getUncaughtExceptionPreHandlerMethod;
        return getUncaughtExceptionPreHandlerMethod;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object obj;
            Method findPreHandler = this.findPreHandler();
            if (findPreHandler != null) {
                // Exceptions from invoke propagate to the caller, rethrown unchecked.
                try {
                    obj = findPreHandler.invoke(null, null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            } else {
                obj = null;
            }
            Thread.UncaughtExceptionHandler obj2 = null;
            // A result that is not a handler is discarded, so the cast below never throws.
            if (!(obj instanceof Thread.UncaughtExceptionHandler)) {
                obj = null;
            }
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                obj2 = (Thread.UncaughtExceptionHandler) obj;
            }
            if (obj2 != null) {
                obj2.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
