/*
 * Pairs a MediaCodec.CryptoInfo with a Pattern that CryptoPatterns.create() makes when the holder
 * is built.
 */
package app.sdk;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = CryptoPatterns.create();
    }
}
