/*
 * Message type whose dynamicMethod answers requests by number, and whose default instance is
 * registered when the class initializes.
 */
package app.sdk;

public final class ProtoMessage extends GeneratedMessageBase<ProtoMessage, ProtoMessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0_;
    private int count_;
    private NestedMessage nested_;
    private String description_ = "";

    static {
        // DEFAULT_INSTANCE is already assigned when this block runs, because its field initializer
        // comes first in textual order.
        GeneratedMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase protoMessage) {
        // After one is subtracted, the mapping is: 1 returns byte 1, 3 returns message info built
        // from the default instance, 4 a new message, 5 a builder on the default instance, and 6
        // the default instance. 2 and any other value return null.
        int id = methodToInvoke - 1;
        if (id != 0) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        if (id != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            Object[] objects = {"", "", "", ValueVerifier.INSTANCE, ""};
            ProtoMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    
}
