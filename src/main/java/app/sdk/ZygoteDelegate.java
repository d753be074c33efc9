/*
 * Builder that adds nothing to GeneratedMessageBuilder beyond passing the message to its
 * constructor.
 */
package app.sdk;

public final class ZygoteDelegate extends GeneratedMessageBuilder implements MessageOrBuilder {
    public ZygoteDelegate(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
