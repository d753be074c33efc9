/*
 * Parses a JSON string into an object through a JsonSmartState that is created on first use with
 * options and then reused. Each call resets the state's input, length and position, reads with the
 * default mapper, and can check for trailing data. An IOException is wrapped in
 * JsonParseException.
 */
package app.sdk;

import java.io.IOException;

public final class JsonSmartParser {
    public int options;
    public JsonSmartState parser;

    static {
        System.getProperty("JSON_SMART_SIMPLE");
    }

    public final Object parse(String json) throws JsonParseException {
        if (this.parser == null) {
            // Created lazily; later changes to options do not reach an existing parser.
            this.parser = new JsonSmartState(options);
        }

        JsonSmartState parser = this.parser;
        parser.getClass();
        JsonMapper mapper = JsonValueDefaults.defaultRegistry.defaultMapper;
        JsonMapperRegistry registry = mapper.registry;

        parser.input = json;
        parser.length = json.length();
        // Starts one before the text so the first read() lands on index 0.
        parser.position = -1;

        Object data;
        try {
            parser.read();
            data = parser.readFirst(mapper);

            if (parser.checkTrailingData) {
                if (!parser.checkTrailingSpace) {
                    parser.skipSpace();
                }

                if (parser.current != '\u001a') {
                    throw new JsonParseException(parser.position - 1, 1, Character.valueOf(parser.current));
                }
            }
        } catch (IOException e) {
            throw new JsonParseException(JsonParseException.buildMessage(parser.position, 2, e), e);
        }
        // Buffers are dropped after a successful parse so the reused state does not hold them.
        parser.stringBuffer = null;
        parser.objectBuffer = null;
        return data;
    }
}
