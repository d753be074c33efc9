/*
 * Opens the network exchange for a call as one link of an interceptor chain. Under the call's lock
 * it requires that the call still expects exchanges and has neither body open. It then gets a
 * healthy connection and codec from the call's ExchangeFinder and wraps them in an Exchange stored
 * on the call. Finally it marks both bodies open and passes the request to a chain copy carrying
 * that exchange.
 */
package app.sdk;

import java.io.IOException;

public final class CancelCheckInterceptor implements Interceptor {
    public static final CancelCheckInterceptor INSTANCE = new CancelCheckInterceptor();

    @Override
    public final ResponseStatus intercept(Interceptor.Chain chain) throws IOException {
        InterceptorChain chain2 = (InterceptorChain) chain;

        RealCall call = chain2.call;

        call.getClass();

        synchronized (call) {
            if (!call.expectMoreExchanges) {

                throw new IllegalStateException("released".toString());
            } else if (!!call.responseBodyOpen) {
                throw new IllegalStateException("Check failed.".toString());
            } else if (!!call.requestBodyOpen) {
                throw new IllegalStateException("Check failed.".toString());
            } else {
                Unit unit = Unit.INSTANCE;
            }
        }
        ExchangeFinder exchangeFinder = call.exchangeFinder;
        Intrinsics.checkNotNull(exchangeFinder);
        OkHttpClient client = call.client;
        Intrinsics.checkNotNullParameter(client, "client");
        ExchangeCodec result;
        try {
            // The last flag passed is true for every method other than GET, e.g. POST. Failures go
            // to trackFailure first, and a plain IOException is rewrapped so both paths surface as
            // RouteException.
            result = exchangeFinder.findHealthyConnection(
                    chain2.connectTimeoutMillis,
                    chain2.readTimeoutMillis,
                    chain2.writeTimeoutMillis,
                    client.pingIntervalMillis,
                    client.retryOnConnectionFailure,
                    !Intrinsics.areEqual(chain2.request.method, "GET")).newCodec(client, chain2);
        } catch (RouteException routeException) {
            exchangeFinder.trackFailure(routeException.lastConnectException);
            throw routeException;
        } catch (IOException e) {
            exchangeFinder.trackFailure(e);
            throw new RouteException(e);
        }
        Exchange exchange = new Exchange(call, call.eventListener, exchangeFinder, result);
        call.interceptorScopedExchange = exchange;
        call.exchange = exchange;
        synchronized (call) {
            call.requestBodyOpen = true;
            call.responseBodyOpen = true;
        }
        // Checked only after the exchange is stored, so a cancel arriving during connection setup
        // stops the call before the request proceeds.
        if (call.canceled) {
            throw new IOException("Canceled");
        }
        return InterceptorChain.copy(chain2, 0, exchange, null, 61).proceed(chain2.request);
    }
}
