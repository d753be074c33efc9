package app.sdk;

import org.json.JSONObject;

/**
 * Bundles parsed JSON data with the source and context it came from. EMPTY is one shared
 * TermsHelperRest.
 */
public final class ParsedPayload {
    public static final TermsHelperRest EMPTY = new TermsHelperRest();
    public final JSONObject data;
    public final ParseContext context;
    public final PayloadSource source;

    public ParsedPayload(PayloadSource source, JSONObject data, ParseContext context) {
        this.source = source;
        this.data = data;
        this.context = context;
    }
}
