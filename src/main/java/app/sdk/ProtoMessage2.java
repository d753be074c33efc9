/*
 * Message with label and value strings, whose r method answers requests chosen by an operation
 * number.
 */
package app.sdk;

public final class ProtoMessage2 extends zyg implements d2h {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private String zzLabel = "";
    private String zzValue = "";

    static {
        // The default instance is created and passed to zyg.k when the class loads, before any r
        // call can return it.
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        zyg.k(ProtoMessage2.class, protoMessage2);
    }

    @Override
    public final Object r(int i) {
        // Cases are shifted by one: 1 gives the byte 1, 3 the message info, 4 a new empty message,
        // 5 a ServiceWrapper, 6 the default instance, and any other number null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    return null;
                }
                return new ServiceWrapper(DEFAULT_INSTANCE);
            }
            return new ProtoMessage2();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
