/*
 * Lite protocol message with an integer key size and a nested TagSizeMessage of parameters. A
 * shared default instance, registered in the static initializer, is the prototype for parsing and
 * building. dynamicMethod is the single dispatch point through which the base class gets message
 * info, new instances, builders and the parser.
 */
package app.sdk;

public final class KeyFormat extends GeneratedMessageLite<KeyFormat, KeyFormat.Builder> implements MessageLiteOrBuilder2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final KeyFormat DEFAULT_INSTANCE;
    private static volatile Parser<KeyFormat> PARSER;
    private int keySize_;
    private TagSizeMessage params_;

    static {
        // Registering here ties the default instance to the class as soon as it loads, before
        // parseFrom or a builder can use it.
        KeyFormat keyFormat = new KeyFormat();
        DEFAULT_INSTANCE = keyFormat;
        GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, keyFormat);
    }

    /**
     * Parses serialized bytes with the default instance as prototype; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static KeyFormat parseFrom(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Chosen by the ordinal of the requested operation: 0 yields the byte 1, 1 yields null, 2
        // builds message info from the two field names in declaration order, 3 a new instance, 4 a
        // builder, 5 the shared default; other ordinals throw.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "params_"});
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormat.Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile read avoids the lock once a parser is
                // set, and the second read under the class lock keeps two threads from each
                // installing one.
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final TagSizeMessage getParams() {
        // An unset params_ reads as TagSizeMessage's default instance rather than null.
        TagSizeMessage tagSizeMessage = this.params_;
        return tagSizeMessage == null ? TagSizeMessage.getDefaultInstance() : tagSizeMessage;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyFormat, KeyFormat.Builder> implements MessageLiteOrBuilder2 {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
