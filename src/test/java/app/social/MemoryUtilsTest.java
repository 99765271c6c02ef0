/*
 * Tests byte formatting and the low-end memory check. The memory check uses Robolectric's
 * ShadowActivityManager to set the MemoryInfo that isLowEndDevice reads.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class MemoryUtilsTest {
    @Test
    public void formatBytesStepsByPowersOf1024() {
        // Values step by 1024 and print with two decimals; below 1024 the unit is "byte". For
        // example, 1536 / 1024 gives 1.50 KB.
        assertEquals("1023.00 byte", MemoryUtils.formatBytes(1023));
        assertEquals("1.50 KB", MemoryUtils.formatBytes(1536));
        assertEquals("1.00 MB", MemoryUtils.formatBytes(1L << 20));
        assertEquals("4.00 GB", MemoryUtils.formatBytes(4L << 30));
        assertEquals("1.00 TB", MemoryUtils.formatBytes(1L << 40));
        // Units above TB are written Pb and Eb, with a lowercase b.
        assertEquals("1.00 Pb", MemoryUtils.formatBytes(1L << 50));
        assertEquals("1.00 Eb", MemoryUtils.formatBytes(1L << 60));
        // Long.MAX_VALUE is just under 2^63 = 8 * 2^60, so it rounds to 8.00 Eb.
        assertEquals("8.00 Eb", MemoryUtils.formatBytes(Long.MAX_VALUE));
    }

    @Test
    public void lowEndMeansBelow4GiB() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowActivityManager activityManager =
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        // The boundary is on totalMem: 4 GiB minus one byte counts as low end, while exactly 4 GiB
        // does not.
        memory.totalMem = (4L << 30) - 1;
        activityManager.setMemoryInfo(memory);
        assertTrue(MemoryUtils.isLowEndDevice(context));

        memory.totalMem = 4L << 30;
        activityManager.setMemoryInfo(memory);
        assertFalse(MemoryUtils.isLowEndDevice(context));

        // A null context gives false rather than throwing.
        assertFalse(MemoryUtils.isLowEndDevice(null));
    }
}
