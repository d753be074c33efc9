/*
 * Holds six long counters in a message type that registers a shared default instance with
 * BuilderConfig. Static setters write one counter on a given message and set its presence bit in
 * bitField0. dispatch answers the base class's numbered requests with a new message, a builder,
 * message info, the default instance or a constant.
 */
package app.sdk;

public final class UsageStats extends BuilderConfig<UsageStats, UsageStatsBuilder> implements MessageContract
{
    private static final UsageStats DEFAULT_INSTANCE = new UsageStats();
    /**
     * Presence bits: 4 marks bytesSent, 8 bytesReceived, 16 packetCount and 32 errorCount.
     */
    private int bitField0;
    /**
     * Every counter starts at -1 until a setter writes it.
     */
    private long firstTimestamp_ = -1L;
    private long lastTimestamp_ = -1L;
    private long bytesSent_ = -1L;
    private long bytesReceived_ = -1L;
    private long packetCount_ = -1L;
    private long errorCount_ = -1L;

    /**
     * Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it is
     * registered here.
     */
    static
    {
        BuilderConfig.registerDefaultInstance(UsageStats.class, DEFAULT_INSTANCE);
    }

    public static UsageStatsBuilder newBuilder()
    {
        return (UsageStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int method, BuilderConfig other)
    {
        // The request number is shifted down by one before matching. For example, dispatch(4)
        // matches case 3 and returns a new UsageStats; dispatch(1) returns the byte 1, and
        // dispatch(2) or any unlisted number returns null.
        switch (method - 1)
        {
            default:
                return null;
            case 3:
                return new UsageStats();
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", "", "", ""};
                UsageStats defaultInstance = DEFAULT_INSTANCE;
                return new GeneratedMessageInfo(defaultInstance, "", objectArray);
            case 4:
                return new UsageStatsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
        }
    }

    public static UsageStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The message passed in is changed in place. After setBytesSent and setErrorCount, bitField0
     * includes 4 | 32 = 36.
     */
    public static void setBytesSent(UsageStats statsMessage, long value)
    {
        statsMessage.bitField0 |= 4;
        statsMessage.bytesSent_ = value;
    }

    public static void setBytesReceived(UsageStats statsMessage, long value)
    {
        statsMessage.bitField0 |= 8;
        statsMessage.bytesReceived_ = value;
    }

    public static void setPacketCount(UsageStats statsMessage, long value)
    {
        statsMessage.bitField0 |= 16;
        statsMessage.packetCount_ = value;
    }

    public static void setErrorCount(UsageStats statsMessage, long value)
    {
        statsMessage.bitField0 |= 32;
        statsMessage.errorCount_ = value;
    }
}
