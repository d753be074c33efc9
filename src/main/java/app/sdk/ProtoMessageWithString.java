/*
 * Holds a long timestamp and a string value, which starts empty. A default instance is registered
 * when the class loads, and dispatch answers operation codes like ProtoConfigMessage does.
 */
package app.sdk;

public final class ProtoMessageWithString extends LiteProtoMessage implements ProtoMessageMarker {
    private static final ProtoMessageWithString DEFAULT_INSTANCE;
    private int bitField0_;
    private long timestamp_;
    private String value_ = "";

    static {
        ProtoMessageWithString message = new ProtoMessageWithString();
        DEFAULT_INSTANCE = message;
        LiteProtoMessage.registerDefault(ProtoMessageWithString.class, message);
    }

    @Override
    public final Object dispatch(int i) {
        // Same shift by one: 1 gives byte 1, 3 the schema, 4 a new instance, 5 a builder and 6 the
        // default; anything else gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        } else if (i2 == 3) {
            return new ProtoMessageWithString();
        } else {
            if (i2 == 4) {
                return new ProtoMessageWithStringBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
