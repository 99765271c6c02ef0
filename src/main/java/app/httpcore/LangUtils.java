/*
 * Null-tolerant equality and hash helpers: two nulls count as equal, arrays compare element by
 * element, and hashes fold in each value after multiplying the running hash by 37.
 */
package app.httpcore;

public abstract class LangUtils {
    public static boolean objectsEqual(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    public static boolean arraysEqual(Object[] a1, Object[] a2) {
        if (a1 == null) {
            return a2 == null;
        } else if (a2 == null || a1.length != a2.length) {
            return false;
        } else {
            for (int i = 0; i < a1.length; i++) {
                if (!objectsEqual(a1[i], a2[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    public static int hashInt(int hash, int value) {
        // Example: hashInt(17, 5) = 17*37+5 = 634; int overflow wraps silently.
        return (hash * 37) + value;
    }

    public static int hashObject(int hash, Object obj) {
        return hashInt(hash, obj != null ? obj.hashCode() : 0);
    }

    public static int hashBoolean(int hash, boolean value) {
        return hashInt(hash, value ? 1 : 0);
    }
}
