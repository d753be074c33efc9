/*
 * Message with an int type and a byte payload, built on BuilderConfig around one shared default
 * instance. The static block creates and registers that instance first, so parseFrom, newBuilder
 * and dynamicMethod can all start from it.
 */
package app.sdk;

public final class SignalMessage extends BuilderConfig<SignalMessage, SignalMessageBuilder> implements MessageContract {

    
    private static final SignalMessage DEFAULT_INSTANCE;

    
    private int type;

    
    /**
     * Starts as the empty sequence, so a fresh message has a non-null payload.
     */
    private ByteSequence payload = ByteSequence.EMPTY;

    static {
        SignalMessage defaultInstance = new SignalMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BuilderConfig.registerDefaultInstance(SignalMessage.class, defaultInstance);
    }

    
    public static SignalMessage parseFrom(ByteSequence data, ExtensionLookup extensionRegistry)
            throws SerializationException {
        return (SignalMessage) BuilderConfig.parse(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static SignalMessageBuilder newBuilder() {
        return (SignalMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SignalMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * These static mutators take the message as an argument and change it in place.
     */
    public static void clearType(SignalMessage message) {
        message.type = 0;
    }

    public static void setPayload(SignalMessage message, LiteralByteSequence payload) {
        message.payload = payload;
    }

    
    @Override
    public final Object dynamicMethod(int methodToInvoke, BuilderConfig arg1) {
        // The argument is shifted down by one before matching: 1 returns the byte 1, 3 the message
        // info, 4 a new empty message, 5 a builder and 6 the default instance, while 2 and any
        // other value give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new SignalMessage();
            case 4:
                return new SignalMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getType() {
        return type;
    }

    public final ByteSequence getPayload() {
        return payload;
    }
}
