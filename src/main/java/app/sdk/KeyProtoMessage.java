/*
 * Lite message with an int counter and a payload, parsed and built through the base class around
 * one registered default instance. parseFrom passes that instance as the prototype, newBuilder
 * asks it for a builder, and the static mutators change the message passed to them in place.
 */
package app.sdk;

public final class KeyProtoMessage extends GeneratedMessageBase<KeyProtoMessage, ProtoBuilder5> implements MessageLiteOrBuilder {
    private static final KeyProtoMessage DEFAULT_INSTANCE;

    private int zzb;
    private CodedInput zze = CodedInput.EMPTY;

    static {
        KeyProtoMessage keyProtoMessage = new KeyProtoMessage();
        DEFAULT_INSTANCE = keyProtoMessage;
        // Registration happens during class initialization, before any parse or builder call can
        // reach the base class.
        GeneratedMessageBase.registerDefaultInstance(KeyProtoMessage.class, keyProtoMessage);
    }

    public static KeyProtoMessage parseFrom(CodedInput codedInput, ExtensionRegistryHelper extensionRegistryHelper) throws ProtoParseException {
        return GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, codedInput, extensionRegistryHelper);
    }

    public static ProtoBuilder5 newBuilder() {
        return (ProtoBuilder5) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearCount(KeyProtoMessage message) {
        message.zzb = 0;
    }

    public static void setPayload(KeyProtoMessage message, ByteStringValue payload) {
        // The argument is stored directly in the CodedInput field, with no copy and no null check.
        message.zze = payload;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase extensionLite) {
        // Code 1 answers byte 1, 3 builds message info, 4 a fresh empty message, 5 a builder over
        // the default, and 6 the default itself; other codes return null.
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objects = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return new KeyProtoMessage();
            case 5:
                return new ProtoBuilder5(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final int getCount() {
        return zzb;
    }

    public final CodedInput getPayload() {
        return zze;
    }
}
