/*
 * A Converter whose second type is fixed to ValueEncoder; it declares nothing else.
 */
package app.sdk;

public interface TypedConverter<T> extends Converter<T, ValueEncoder> {
}
