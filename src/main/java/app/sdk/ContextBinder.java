/*
 * Fixes MessageBuilder2 to ContextMessage and to itself as the builder type, and forwards the
 * BuilderConfig unchanged.
 */
package app.sdk;

public final class ContextBinder
        extends MessageBuilder2<ContextMessage, ContextBinder> {
    public ContextBinder(BuilderConfig config) {
        super(config);
    }
}
