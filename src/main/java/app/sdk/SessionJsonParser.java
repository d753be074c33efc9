/*
 * Parses a JSON object with the b3f parser, then wraps the result, a new wcf and the given string
 * in a kbf; a wsf from parsing propagates.
 */
package app.sdk;

import org.json.JSONObject;

public final class SessionJsonParser implements jbf<gtf, wcf> {

    public final b3f parser;

    public SessionJsonParser(b3f marketJsonParser) {
        this.parser = marketJsonParser;
    }

    @Override
    public final kbf a(JSONObject json, String str) throws wsf {
        gtf parsedMarket = this.parser.a(json, str);
        wcf marketData = new wcf();
        return new kbf<>(parsedMarket, marketData, str);
    }
}
