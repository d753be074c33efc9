/*
 * Protobuf-lite style message with a name, a count and two enum-backed ints, kind and mode. The
 * default instance is created and registered when the class loads, and newBuilder creates builders
 * from it. The static setters write the fields of the given instance directly. dispatch maps the
 * runtime's request index to message info, a new instance, a builder or the default instance.
 */
package app.sdk;

public final class RequestMessage extends BuilderConfig<RequestMessage, RequestMessageBuilder> implements MessageLiteOrBuilder {
    private static final RequestMessage DEFAULT_INSTANCE;
    private int count_;
    private int kind_;
    private int mode_;
    private String name_ = "";

    static {
        RequestMessage requestMessage = new RequestMessage();
        DEFAULT_INSTANCE = requestMessage;
        BuilderConfig.registerDefaultInstance(RequestMessage.class, requestMessage);
    }

    public static RequestMessageBuilder newBuilder() {
        return (RequestMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(RequestMessage requestMessage, String str) {
        // Calling getClass throws NullPointerException on null, so name_ is never set to null.
        str.getClass();
        requestMessage.name_ = str;
    }

    public static void setKind(RequestMessage requestMessage, int kind) {
        // The value 5 is rejected with the unknown-enum message; any other value is stored as the
        // number RequestKind.getNumber returns for it.
        if (kind == 5) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        requestMessage.kind_ = RequestKind.getNumber(kind);
    }

    public static void setCount(RequestMessage requestMessage, int count) {
        // Stored as given, with no range check.
        requestMessage.count_ = count;
    }

    public static void setMode(RequestMessage requestMessage, int mode) {
        // The value 6 is rejected the same way; other values are converted through
        // RequestMode.getNumber.
        if (mode == 6) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        requestMessage.mode_ = RequestMode.getNumber(mode);
    }

    @Override // app.sdk.BuilderConfig
    public final Object dispatch(int i, BuilderConfig builderConfig) {
        // 1 yields the byte 1, and 2 or any unlisted index yields null; 3 through 6 return info, a
        // new message, a builder and the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new RequestMessage();
            case 4:
                return new RequestMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
