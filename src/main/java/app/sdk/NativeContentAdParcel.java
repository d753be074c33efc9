/*
 * Binder stub for the native content ad interface named by the descriptor, carrying a headline, a
 * main image source and a logo source.
 */
package app.sdk;

public final class NativeContentAdParcel extends StubBase {
    public final String headline;
    public final EventSink mainImage;
    public final LogoSource logo;

    public NativeContentAdParcel(String headline, EventSink mainImage,
                                 LogoSource logo) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.headline = headline;
        this.mainImage = mainImage;
        this.logo = logo;
    }
}
