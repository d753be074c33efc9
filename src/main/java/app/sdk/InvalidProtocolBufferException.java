/*
 * IOException for protocol buffer parse errors, with static factories that create it for invalid
 * UTF-8, negative embedded sizes, general parse failure and input that ends in the middle of a
 * field. The factories return the exception instead of throwing it, so callers write throw
 * together with the factory call.
 */
package app.sdk;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public static final int ZERO = 0;

    public static InvalidProtocolBufferException invalidUtf8() {
        return new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    public static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolBufferException parseFailure() {
        return new InvalidProtocolBufferException("Failed to parse the message.");
    }

    public static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    /**
     * The public constructor lets other code raise this exception with its own message.
     */
    public InvalidProtocolBufferException(String str) {
        super(str);
    }
}
