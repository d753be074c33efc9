/*
 * Supplies the banner ad format as a constant each time get is called.
 */
package app.sdk;

public final class AdSizeProvider implements Provider2 {
    @Override
    public final Object get() {
        return AdFormat.BANNER;
    }
}
