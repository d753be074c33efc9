/*
 * Class whose static initializer only fetches its own class loader.
 */
package app.sdk;

public final class LoaderHolder {
    public static final int ZERO = 0;

    static {
        LoaderHolder.class.getClassLoader();
    }
}
