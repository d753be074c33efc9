/*
 * Builder for SdkOptionsMessage, starting from the default instance or from a given message.
 */
package app.sdk;

public final class SdkOptionsBuilder extends ProtoBuilder<SdkOptionsMessage, SdkOptionsBuilder> {
    public SdkOptionsBuilder() {
        super(SdkOptionsMessage.getDefaultInstance());
    }

    public SdkOptionsBuilder(GeneratedMessageBase gm) {
        super(gm);
    }
}
