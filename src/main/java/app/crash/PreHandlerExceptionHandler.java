package app.crash;

import V3.j_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import n4.J_2;

public final class PreHandlerExceptionHandler extends V3.a_2 implements J_2 {
    // Holds this until the lookup has run, then the found Method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(J_2.e8);
    }

    /**
     * Looks up Thread.getUncaughtExceptionPreHandler once and caches the result, null included, so
     * reflection runs only until a result is stored. Concurrent first calls may each do the
     * lookup; no lock is taken.
     */
    private final Method findPreHandler() {
        Object method = this._preHandler;
        if (method != this) {
            return (Method) method;
        }

        Method getUncaughtExceptionPreHandlerMethod;
        try {
            getUncaughtExceptionPreHandlerMethod =
                Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            // The method is invoked with a null receiver below, so only a public static method is
            // kept.
            if (
                !Modifier.isPublic(getUncaughtExceptionPreHandlerMethod.getModifiers()) ||
                    !Modifier.isStatic(getUncaughtExceptionPreHandlerMethod.getModifiers())
            ) {
                getUncaughtExceptionPreHandlerMethod = null;
            }
        } catch (Throwable unused) {
            getUncaughtExceptionPreHandlerMethod = null;
        }
        _preHandler = getUncaughtExceptionPreHandlerMethod;
        return getUncaughtExceptionPreHandlerMethod;
    }

    @Override
    public void handleException(j_2 context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        // Forwards only on API 26 and 27; on other levels this handler does nothing.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object obj;
            Method findPreHandler = this.findPreHandler();
            if (findPreHandler != null) {
                // Exceptions from invoke propagate to the caller as declared.
                obj = findPreHandler.invoke(null, null);
            } else {
                obj = null;
            }
            Thread.UncaughtExceptionHandler obj2 = null;
            // A null or non-handler result leaves obj2 null, so nothing is called.
            if (!(obj instanceof Thread.UncaughtExceptionHandler)) {
                obj = null;
            }
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                obj2 = (Thread.UncaughtExceptionHandler) obj;
            }
            if (obj2 != null) {
                obj2.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
