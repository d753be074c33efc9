/*
 * Message builder that starts from the default ConfigMessage5 and reads that message's name as the
 * title.
 */
package app.sdk;

public final class RequestHolder extends MessageBuilder implements MessageOrBuilder {
    public RequestHolder() {
        super(ConfigMessage5.getDefaultInstance());
    }

    public final String getTitle() {
        return ((ConfigMessage5) instance).getName();
    }

    public RequestHolder(GeneratedMessage message) {
        super(message);
    }
}
