/*
 * Typed builder for SdkRequest messages; all behaviour comes from MessageBuilder2.
 */
package app.sdk;

public final class SdkRequestBuilder extends MessageBuilder2<SdkRequest, SdkRequestBuilder> {
    public SdkRequestBuilder(BuilderConfig builderConfig) {
        super(builderConfig);
    }
}
