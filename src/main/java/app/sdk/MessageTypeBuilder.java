/*
 * Builder for MessageType messages, starting from the default instance or from a given message.
 */
package app.sdk;

public final class MessageTypeBuilder extends ProtoBuilder<MessageType, MessageTypeBuilder> {
    public MessageTypeBuilder() {
        super(MessageType.getDefaultInstance());
    }

    public MessageTypeBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
