/*
 * Converts StringBuffer values to and from JSON strings, and turns a JSON null into a null result
 * when reading.
 */
package app.sdk;

import java.io.IOException;

public final class StringBufferAdapter extends TypeAdapter2 {
    @Override
    public final Object read(JsonReader2 jsonReader2) {
        // token 9 is a JSON null
        if (jsonReader2.peek() != 9) {
            // Any token other than null is read with nextString, so its text becomes the buffer's
            // content.
            return new StringBuffer(jsonReader2.nextString());
        }
        jsonReader2.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter2 jsonWriter2, Object obj) throws IOException {
        StringBuffer stringBuffer = (StringBuffer) obj;
        jsonWriter2.value(stringBuffer == null ? null : stringBuffer.toString());
    }
}
