/*
 * Checks under Robolectric that kotlinx.coroutines finds PreHandlerExceptionHandler among its
 * platform exception handlers. It also checks that on API 27, handling an exception never reaches
 * the default uncaught exception handler.
 */
package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreHandlerExceptionHandlerTest {
    @Test
    public void coroutinesLoadItAsAPlatformHandler() {
        assertTrue(CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers().stream()
            .anyMatch(handler -> handler instanceof PreHandlerExceptionHandler));
    }

    @Test
    public void onApi27WithoutAPreHandlerMethodNothingIsCalled() {
        int sdk = Build.VERSION.SDK_INT;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        boolean[] called = {false};
        // SDK_INT is faked through reflection; the finally block restores it and the previous
        // default handler so later tests see the real values.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> called[0] = true);
        try {
            new PreHandlerExceptionHandler().handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertFalse(called[0]);
    }
}
