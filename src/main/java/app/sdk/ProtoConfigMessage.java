/*
 * A message type holding several int fields and a ConfigDetails, with one default instance created
 * and registered when the class loads.
 */
package app.sdk;

public final class ProtoConfigMessage extends BuilderConfig<ProtoConfigMessage, ProtoConfigMessageBuilder> implements ConfigMessageMarker {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private ConfigDetails details_;
    private int index_;
    private int level_;
    private int limit_;
    /**
     * maxValue_ and minValue_ start at 1000 rather than 0, so new instances and the default carry
     * 1000 there.
     */
    private int maxValue_ = 1000;
    private int minValue_ = 1000;
    private int offset_;
    private int size_;
    private int totalCount_;
    private int totalSize_;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        BuilderConfig.registerDefault(ProtoConfigMessage.class, protoConfigMessage);
    }

    // Answers the generic message operations by code: initialization state, schema, new instance, builder, default.
    @Override
    public final Object dispatch(int i, BuilderConfig builderConfig) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the schema info, 4 a new empty
        // message, 5 a builder over the default, and 6 the default itself. Code 2 and any other
        // code give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumRangeVerifier.DEFAULT, "", EnumRangeVerifier.DEFAULT, "", "", "", "", "", "", "", "", ""});
        } else if (i2 == 3) {
            return new ProtoConfigMessage();
        } else {
            if (i2 == 4) {
                return new ProtoConfigMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
