/*
 * Lite message with a single int key size field. handleMethod answers operation requests by
 * ordinal, returning the initialization byte, the schema, new instances, builders, the shared
 * default instance and a lazily created parser. The static helpers build, parse and preset
 * messages through that default instance.
 */
package app.sdk;

public final class KeySizeMessage extends KeyLiteMessage<KeySizeMessage, KeySizeMessage.Builder> implements KeyMessageView {
    private static final KeySizeMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<KeySizeMessage> PARSER;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Backing field for field number 1, and the name listed in the schema that ordinal 2 returns.
     */
    private int keySize_;

    static {
        KeyLiteMessage.registerDefault(KeySizeMessage.class, DEFAULT_INSTANCE = new KeySizeMessage());
    }

    @Override
    public final Object handleMethod(KeyLiteMessage.Operation operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new KeyLiteMessageSchema(DEFAULT_INSTANCE, "", new Object[]{"keySize_"});
            case 3:
                return new KeySizeMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking reads the volatile PARSER once without the lock, then
                // re-checks it under the class lock, so at most one parser is stored even when
                // threads race.
                MessageParser<KeySizeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new KeyLiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals beyond 6 are not supported.
                throw new UnsupportedOperationException();
        }
    }

    public static KeySizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDefaultKeySize(KeySizeMessage keySizeMessage) {
        // Writes 64 directly into the given message, bypassing any builder.
        keySizeMessage.keySize_ = 64;
    }

    public final int getKeySize() {
        return keySize_;
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeMessage parseFrom(ByteData data, ExtensionLookup extensions) throws MessageParseException {
        return KeyLiteMessage.parse(DEFAULT_INSTANCE, data, extensions);
    }

    public static final class Builder extends KeyLiteMessage.BaseBuilder<KeySizeMessage, Builder> implements KeyMessageView {
        public Builder() {
            super(KeySizeMessage.getDefaultInstance());
        }
    }
}
