/*
 * Lite message with a text field and a payload, both read through getters; the class has no
 * setters of its own. The static initializer creates one default instance and registers it with
 * the base class. dynamicMethod hands out that instance, fresh instances, builders seeded with it,
 * and a message info object.
 */
package app.sdk;

/**
 * Lite proto message holding a string and a payload.
 */
public final class TextProtoMessage extends GeneratedMessageBase<TextProtoMessage, TextProtoBuilder> implements MessageLiteOrBuilder {
    private static final TextProtoMessage DEFAULT_INSTANCE;

    private int zzf;
    private String zzb = "";
    private CodedInput zze = CodedInput.EMPTY;

    static {
        TextProtoMessage msg = new TextProtoMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessageBase.registerDefaultInstance(TextProtoMessage.class, msg);
    }

    public static TextProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase extensionLite) {
        // Codes without a case, such as 2, fall through and return null.
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return new TextProtoMessage();
            case 5:
                return new TextProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final String getText() {
        return zzb;
    }

    public final CodedInput getPayload() {
        return zze;
    }
}
