package app.sdk;

import org.json.JSONObject;

/**
 * Bundles parsed JSON data with the source and context it came from. EMPTY is one shared
 * TermsHelper.
 */
public final class ParsedPayload {
    public static final TermsHelper EMPTY = new TermsHelper();
    public final JSONObject data;
    public final ParseContext context;
    public final PayloadSource source;

    public ParsedPayload(PayloadSource source, JSONObject data, ParseContext context) {
        this.source = source;
        this.data = data;
        this.context = context;
    }
}
