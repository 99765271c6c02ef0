package app.httpcore;

public abstract class Args {
    /**
     * Both checks throw IllegalStateException, not IllegalArgumentException.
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
}
