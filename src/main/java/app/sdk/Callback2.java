/*
 * Receives the outcome of an HttpCall: an IOException failure or a response status.
 */
package app.sdk;

import java.io.IOException;

public interface Callback2 {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, ResponseStatus response) throws IOException;
}
