/*
 * A protobuf-lite message with three fields: version is field 1, keyValue bytes is field 2 and a
 * nested TagSizeMessage params is field 3. Encoding, parsing and building all run through the
 * GeneratedMessageLite runtime via dynamicMethod. One default instance, registered at class load,
 * acts as the prototype for newBuilder, parseFrom and the parser. The static setters change the
 * given message's fields in place.
 */
package app.sdk;

public final class KeyValueMessage extends GeneratedMessageLite<KeyValueMessage, KeyValueMessage.Builder> implements MessageLiteOrBuilder2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    /**
     * Created lazily in dynamicMethod with double-checked locking. It is volatile so other threads
     * see the parser only once it is fully built.
     */
    private static volatile Parser<KeyValueMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * The prototype has version 0, empty keyValue bytes and no params.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    private int version_ = 0;
    private ByteStringLite keyValue_ = ByteStringLite.EMPTY;
    private TagSizeMessage params_ = null;

    static {
        // Registers the prototype by class so the runtime can find it when building or parsing.
        GeneratedMessageLite.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyValueMessage, KeyValueMessage.Builder> implements MessageLiteOrBuilder2 {
        public Builder() {
            super(KeyValueMessage.getDefaultInstance());
        }
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(KeyValueMessage keyValueMessage) {
        keyValueMessage.version_ = 0;
    }

    public static void setKeyValue(KeyValueMessage keyValueMessage, ByteStringLite.Output keyValue) {
        keyValueMessage.keyValue_ = keyValue;
    }

    public static void setParams(KeyValueMessage keyValueMessage, TagSizeMessage params) {
        // A null params fails here with a NullPointerException before the field is touched.
        params.getClass();
        keyValueMessage.params_ = params;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueMessage parseFrom(ByteStringLite byteStringLite, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringLite, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        // Each ordinal returns one item the runtime asks for: the byte 1, null, the schema info
        // for the three fields, a new empty message, a new Builder, the default instance or the
        // shared parser. Any other ordinal throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field-name array follows declaration order: version_, keyValue_, params_.
                return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_", "params_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<KeyValueMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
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

    public final int getVersion() {
        return this.version_;
    }

    public final ByteStringLite getKeyValue() {
        return this.keyValue_;
    }

    /**
     * Falls back to TagSizeMessage's default instance when params is unset, so callers never get
     * null.
     */
    public final TagSizeMessage getParams() {
        TagSizeMessage tagSizeMessage = this.params_;
        return tagSizeMessage == null ? TagSizeMessage.getDefaultInstance() : tagSizeMessage;
    }
}
