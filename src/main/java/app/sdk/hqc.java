/*
 * Reads a JSON stream with an xtc parser built on a JsonReader. The extras Bundle held by a is
 * converted to a JSON string and stored in the parser, with "{}" used if the conversion throws
 * JSONException. wnd.h then builds the result from the parser.
 */
package app.sdk;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class hqc implements k6g {
    public final n2e a;

    public hqc(n2e a) {
        this.a = a;
    }

    @Override
    public final d7g zza(Object input) throws IOException, JSONException {
        InputStream stream = (InputStream) input;
        xtc parser = new xtc(new JsonReader(new InputStreamReader(stream)));
        Bundle extras = this.a.a;
        try {
            parser.b = keh.z.c.C(extras).toString();
        } catch (JSONException e) {
            parser.b = "{}";
        }
        return wnd.h(parser);
    }
}
