/*
 * Builder for slg messages. The no-argument form starts from slg.u(), and the other form starts
 * from a given zhg.
 */
package app.sdk;

public final class ProtoRequestBuilder extends whg<slg, ProtoRequestBuilder> {
    public ProtoRequestBuilder() {
        super(slg.u());
    }

    public ProtoRequestBuilder(zhg config) {
        super(config);
    }
}
