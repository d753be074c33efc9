/*
 * Writes typed values under field descriptors; each method returns an encoder so calls can be
 * chained, and any of them may fail with IOException.
 */
package app.sdk;

import java.io.IOException;

public interface ValueEncoder {
    ValueEncoder encodeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    ValueEncoder encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ValueEncoder encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;

    ValueEncoder encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
