/*
 * Checked exception whose message holds the sample rate, the channel count and the encoding of the
 * unhandled format.
 */
package app.sdk;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(int sampleRate, int channelCount, int encoding) {
        super(StringBuilderFactory.create(78, "Unhandled format: ", sampleRate, " Hz, ", channelCount).append(" channels in encoding ").append(encoding).toString());
    }
}
