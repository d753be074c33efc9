/*
 * Maps a numeric type to an ad format: type 0 gives the string "banner", and any other value gives
 * AdFormatType.INTERSTITIAL.
 */
package app.sdk;

public final class AdFormatProvider implements Provider2 {
    public final int type;

    public AdFormatProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object getFormat() {
        switch (this.type) {
            case 0:
                return "banner";
            default:
                return AdFormatType.INTERSTITIAL;
        }
    }
}
