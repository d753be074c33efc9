/*
 * Builder for a bundle message, starting from the default instance or from a given message.
 */
package app.sdk;

public final class ProtoBundleBuilder extends LiteMessageBuilder implements MessageLiteView {
    public ProtoBundleBuilder() {
        super(ProtoBundle.getDefaultInstance());
    }

    public ProtoBundleBuilder(ProtoMessage message) {
        super(message);
    }
}
