/*
 * Per-type message operations: merging, parsing a byte range, writing, sizing, equality, hashing,
 * an initialization check and making a message immutable.
 */
package app.sdk;

import java.io.IOException;

public interface MessageSchema<T> {
    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    boolean equals(Object message, Object other);

    /**
     * Parses data between offset and limit into message, passing parse state through registers.
     */
    void mergeFrom(Object message, byte[] data, int offset, int limit, ParseRegisters registers) throws IOException;

    void writeTo(Object message, CodedFieldWriter writer) throws IOException;

    int computeSize(Object message);

    int hashCode(Object message);

    GeneratedMessage getSchema();

    boolean isInitialized(Object message);
}
