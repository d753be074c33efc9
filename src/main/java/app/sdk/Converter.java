/*
 * Contract for turning a raw message into a converted body.
 */
package app.sdk;

public interface Converter {
    ConvertedBody convert(RawMessage message);
}
