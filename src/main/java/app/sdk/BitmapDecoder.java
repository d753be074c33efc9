/*
 * Decodes raw image bytes into a Bitmap at the given density, using RGB_565 when keepAlpha is
 * false. When the downsampling flag is on, a first decode reads only the bounds, and a
 * power-of-two sample size is then set from the pixel count and the configured pixel limit.
 */
package app.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder implements Transformer {
    public final xzeDecoder decoder;
    public final double density;
    public final boolean keepAlpha;

    public BitmapDecoder(xzeDecoder decoder, double density, boolean keepAlpha) {
        this.decoder = decoder;
        this.density = density;
        this.keepAlpha = keepAlpha;
    }

    @Override
    public final Object apply(Object input) {
        byte[] bytes = ((ImageData) input).bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = (int) (density * 160.0);

        if (!keepAlpha) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        BooleanFlag flag = FeatureFlags.BITMAP_DOWNSAMPLING;
        ServiceHolder holder = ServiceHolder.INSTANCE;

        if (holder.tertiaryStore.get(flag).booleanValue()) {
            options.inJustDecodeBounds = true;
            decoder.decode(bytes, options);
            options.inJustDecodeBounds = false;

            int pixels = options.outWidth * options.outHeight;

            if (pixels > 0) {
                IntFlag sampleKey = FeatureFlags.BITMAP_PIXEL_LIMIT;

                int result = pixels - 1;
                int sampleDiv = holder.tertiaryStore.get(sampleKey).intValue();
                // Example: 12,000,000 pixels with a limit of 1,000,000 gives 11,999,999 /
                // 1,000,000 = 11, which has 28 leading zeros, so power is 5 and the sample size is
                // 1 << 2 = 4. At or below the limit the quotient is 0, power is 1 and the sample
                // size stays 1.
                int leadingZeros = Integer.numberOfLeadingZeros(result / sampleDiv);
                int power = 33 - leadingZeros;

                // Power-of-two sample size derived from the ratio of pixels to the configured limit
                options.inSampleSize = 1 << (power / 2);
            }
        }

        return decoder.decode(bytes, options);
    }
}
