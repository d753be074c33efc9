/*
 * Builder tied to a given default message instance, adding nothing to MessageBuilder.
 */
package app.sdk;

public final class ServiceWrapper extends MessageBuilder implements MessageOrBuilder {

    public ServiceWrapper(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
