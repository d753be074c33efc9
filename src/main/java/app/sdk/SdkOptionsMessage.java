/*
 * A generated message with a boolean flag and an int count, each marked present by its own bit in
 * bitField0. One shared default instance is registered at class load and serves as the template
 * for builders. The static setters write a field on a given instance and set its presence bit.
 */
package app.sdk;

public final class SdkOptionsMessage extends GeneratedMessageBase<SdkOptionsMessage, SdkOptionsBuilder> implements MessageLiteOrBuilder {
    private static final SdkOptionsMessage defaultInstance = new SdkOptionsMessage();
    private int bitField0;
    private boolean flag;
    private int count;

    static {
        GeneratedMessageBase.registerDefaultInstance(SdkOptionsMessage.class, defaultInstance);
    }

    public static SdkOptionsBuilder newBuilder() {
        return (SdkOptionsBuilder) defaultInstance.createBuilder();
    }

    public static SdkOptionsMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static void setFlag(SdkOptionsMessage message, boolean flag) {
        // Bit 1 marks flag and bit 2 marks count. They are ORed in, so setting one keeps the
        // other.
        message.bitField0 |= 1;
        message.flag = flag;
    }

    public static void setCount(SdkOptionsMessage message, int count) {
        message.bitField0 |= 2;
        message.count = count;
    }

    // Answers the message runtime's requests, selected by the method index.
    @Override // app.sdk.GeneratedMessageBase
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // The index is one-based. 1 returns 1, 3 returns the message info, 4 a new message, 5 a
        // new builder and 6 the default instance. 2 and any other value return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SdkOptionsMessage();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return defaultInstance;
            }
            return new SdkOptionsBuilder(defaultInstance);
        }
        return new GeneratedMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
    }
}
