/*
 * Buffer payload built from a string whose writeBuffer writes nothing, leaving the given buffer
 * and its position unchanged.
 */
package app.sdk;

import java.nio.ByteBuffer;

public final class TextPayload extends BufferPayload
{
    public TextPayload(String payload)
    {
        super(payload);
    }

    @Override
    public final void writeBuffer(ByteBuffer buffer)
    {
    }

}
