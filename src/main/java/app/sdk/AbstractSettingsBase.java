/*
 * Abstract generated-message base that gives subclasses a protected settings field of
 * MessageFields.
 */
package app.sdk;

public abstract class AbstractSettingsBase extends GeneratedMessage implements MessageOrBuilder {
    protected MessageFields settings;

    public AbstractSettingsBase() {
        int defaultSize = MessageFields.DEFAULT_SIZE;
        throw null;
    }
}
