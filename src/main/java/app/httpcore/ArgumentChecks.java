/*
 * Static argument guards. notEmpty runs notNull first, so a null argument fails as "<name> is
 * null" rather than with a NullPointerException from length().
 */
package app.httpcore;

public abstract class ArgumentChecks {
    /**
     * Every check throws IllegalStateException, not IllegalArgumentException.
     */
    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void notNull(Object argument, String name) {
        if (argument == null) {
            throw new IllegalStateException(name + " is null");
        }
    }

    public static void notEmpty(CharSequence argument, String name) {
        notNull(argument, name);
        // A zero-length CharSequence fails here; whitespace-only text passes.
        if (argument.length() == 0) {
            throw new IllegalStateException(name + " is empty");
        }
    }
}
