/*
 * Creates FunctionWrapper instances that all share one EngineClient, built from the context,
 * client info and string given at construction. Each wrapper adds its own string, serializer and
 * font provider.
 */
package app.sdk;

import android.content.Context;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class WrapperFactory {
    public static final DefaultHelper defaultHelper = new DefaultHelper();
    public final EngineClient engineClient;

    public WrapperFactory(Context context, ClientInfo clientInfo, String str) {
        this.engineClient = new EngineClient(context, clientInfo, str);
    }

    public final <I, O> FunctionWrapper create(String str, RequestSerializer<I> serializer, FontProvider<O> fontProvider) {
        return new FunctionWrapper<>(this.engineClient, str, serializer, fontProvider);
    }
}
