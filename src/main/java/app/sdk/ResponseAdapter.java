/*
 * Contract that turns an AdaptedCall into an adapted result and reports the response Type it
 * expects.
 */
package app.sdk;

import java.lang.reflect.Type;

public interface ResponseAdapter<R, T> {
    Object adapt(AdaptedCall call);

    Type responseType();
}
