/*
 * Declares lookups over a set of media codecs: a count, MediaCodecInfo by index, whether hardware
 * codecs exist, and two capability-support checks.
 */
package app.sdk;

import android.media.MediaCodecInfo;

public interface CodecCatalog {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int i);

    boolean hasHardwareCodecs();

    boolean supportsCodec(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean supportsCodecCapabilities(String str, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
