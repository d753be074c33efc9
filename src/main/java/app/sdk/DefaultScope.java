package app.sdk;

public final class DefaultScope {
    public static final ag2 defaultSpec;
    /**
     * Static fields initialize in text order, so this runs before the static block.
     */
    public static final qg2 defaultStyle = qg2.d;

    static {
        // Reading fdb.c makes sure its class is initialized first.
        int value = fdb.c;
        defaultSpec = ag2.c;
    }
}
