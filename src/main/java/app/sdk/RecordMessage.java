/*
 * Protobuf-lite style message with a count, a detail sub-message, a name, a repeated tag list and
 * a type. One default instance is created and registered when the class loads. dispatch answers
 * the runtime's requests by index, returning message info, a new instance, a builder built on the
 * default, or the default itself.
 */
package app.sdk;

public final class RecordMessage extends BuilderConfig<RecordMessage, RecordMessageBuilder> implements MessageLiteOrBuilder {
    private static final RecordMessage DEFAULT_INSTANCE;
    private int count_;
    private RecordDetail detail_;
    private String name_ = "";
    /**
     * Starts as the shared empty list rather than a new list per instance.
     */
    private ProtoList tag_ = ProtoArrayList.EMPTY;
    private int type_;

    static {
        RecordMessage recordMessage = new RecordMessage();
        DEFAULT_INSTANCE = recordMessage;
        BuilderConfig.registerDefaultInstance(RecordMessage.class, recordMessage);
    }

    @Override // app.sdk.BuilderConfig
    public final Object dispatch(int i, BuilderConfig builderConfig) {
        // The index is shifted down by one: 1 yields the byte 1, while 2 and any index not listed
        // yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RecordTypeVerifier.INSTANCE, "", ""});
            case 3:
                return new RecordMessage();
            case 4:
                return new RecordMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
