/*
 * A protobuf-style message with a version int, a ConfigMessage3 header and a ByteString payload.
 * One default instance, registered at class load, is the prototype for newBuilder and parseFrom.
 * The static setters write a given message's fields in place. dynamicMethod answers runtime
 * requests by a 1-based operation number.
 */
package app.sdk;

public final class TelemetryBatch extends GeneratedMessageBase<TelemetryBatch, TelemetryBatchBuilder> implements MessageBaseOrBuilder {
    private static final TelemetryBatch DEFAULT_INSTANCE = new TelemetryBatch();
    // Field names are resolved reflectively by the message schema.
    private int zzb;
    private ConfigMessage3 zze;
    private ByteString zzf = ByteString.EMPTY;

    static {
        GeneratedMessageBase.registerDefaultInstance(TelemetryBatch.class, DEFAULT_INSTANCE);
    }

    public static void clearVersion(TelemetryBatch telemetryBatch) {
        telemetryBatch.zzb = 0;
    }

    public static void setHeader(TelemetryBatch telemetryBatch, ConfigMessage3 configMessage3) {
        // A null header throws here before assignment.
        configMessage3.getClass();
        telemetryBatch.zze = configMessage3;
    }

    public static void setPayload(TelemetryBatch telemetryBatch, ByteStringValue byteStringValue) {
        telemetryBatch.zzf = byteStringValue;
    }

    public static TelemetryBatch parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws SerializationException {
        return GeneratedMessageBase.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TelemetryBatchBuilder newBuilder() {
        return (TelemetryBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TelemetryBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TelemetryBatch getDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase self) {
        // The operation number is shifted to zero-based. 1 gives the byte 1, 3 the schema info, 4
        // a new message, 5 a builder and 6 the default instance. 2 and every other number return
        // null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TelemetryBatch();
            case 4:
                return new TelemetryBatchBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.zzb;
    }

    public final ConfigMessage3 getHeader() {
        ConfigMessage3 configMessage3 = this.zze;
        // Falls back to ConfigMessage3's default instance when no header is stored, so callers
        // never get null.
        return configMessage3 == null ? ConfigMessage3.getDefaultInstance() : configMessage3;
    }

    public final ByteString getPayload() {
        return this.zzf;
    }
}
