/*
 * Reads a JSON number as a Double, or null for token code 9, and writes a value out as a Number.
 */
package app.sdk;

import java.io.IOException;

public final class NullableDoubleAdapter extends TypeAdapter2 {

    @Override
    public Object a(mac jsonReader) {

        if (jsonReader.L0() == 9) {
            // The null token is consumed so the reader moves past it.
            jsonReader.q0();
            return null;
        }

        double nextDouble = jsonReader.c0();
        return nextDouble;
    }

    @Override
    public void b(JsonWriter2 jsonWriter, Object obj) throws IOException {

        jsonWriter.y((Number) obj);
    }
}
