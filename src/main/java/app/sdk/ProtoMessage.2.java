/*
 * Lite-style protobuf message with three optional fields. Each field has a presence bit in
 * bitField0: type sets 1, options sets 2 and details sets 4. The static block creates the shared
 * default instance and registers it, and newBuilder and dynamicMethod build on that instance.
 */
package app.sdk;

public final class ProtoMessage extends BuilderConfig<ProtoMessage, ProtoMessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int type;
    private SdkOptionsMessage options;
    private DetailsMessage details;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        BuilderConfig.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setType(ProtoMessage protoMessage) {
        // The stored value is always TypeCodes.toNumber(2), whatever the message held before.
        protoMessage.type = TypeCodes.toNumber(2);
        // Marks the field as present. A setter only ORs its bit in, so nothing shown here ever
        // clears a presence bit.
        protoMessage.bitField0 |= 1;
    }

    public static void setOptions(ProtoMessage protoMessage, SdkOptionsMessage sdkOptionsMessage) {
        protoMessage.options = sdkOptionsMessage;
        protoMessage.bitField0 |= 2;
    }

    public static void setDetails(ProtoMessage protoMessage, DetailsMessage detailsMessage) {
        protoMessage.details = detailsMessage;
        protoMessage.bitField0 |= 4;
    }

    // Dispatches the runtime's requests: initialization state, message info, new instance, builder and default instance
    @Override
    public final Object dynamicMethod(int i, BuilderConfig builderConfig) {
        // The request code is shifted down by one. For example, i = 4 gives i1 = 3, which returns
        // a new empty ProtoMessage, and i = 6 returns DEFAULT_INSTANCE.
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            // Codes 2 and 7 and above, and anything below 1, return null.
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TypeVerifier.INSTANCE, "", ""});
        }
        return (byte) 1;
    }
}
