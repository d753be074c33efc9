package app.sdk;

public final class ConstantsHolder extends AppResources {
    public static final int DEFAULT_FLAGS;

    static {
        // Set to 0 once, in the static initializer.
        DEFAULT_FLAGS = 0;
    }
}
