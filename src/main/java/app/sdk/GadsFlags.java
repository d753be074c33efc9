/*
 * Declares constant flags, each pairing a key with a default that is a number or a boolean.
 */
package app.sdk;

public final class GadsFlags {
    /**
     * The ofLong calls put the number before the key, while ofBoolean puts the key first.
     */
    public static final Flag<Long> contentAgeWeight = Flag.ofLong(1L, "gads:content_age_weight");
    public static final Flag<Boolean> enableContentFetching = Flag.ofBoolean("gads:enable_content_fetching", true);
    public static final Flag<Long> fingerprintNumber = Flag.ofLong(10L, "gads:fingerprint_number");
    public static final Flag<Long> contentLengthWeight = Flag.ofLong(1L, "gads:content_length_weight");
    public static final Flag<Long> minContentLen = Flag.ofLong(11L, "gads:min_content_len");
    public static final Flag<Long> sleepSec = Flag.ofLong(10L, "gads:sleep_sec");
}
