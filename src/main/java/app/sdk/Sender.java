/*
 * Message source that also exposes metadata, a channel builder and a count.
 */
package app.sdk;

public interface Sender extends MessageSource {
    ByteData getMetadata();
    MessageBuilderBase getChannel();

    int getCount();
}
