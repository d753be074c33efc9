package app.sdk;

public final class LiteWrapper extends ProtoBuilder {
    public LiteWrapper(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
