/*
 * Base for message objects that provides a shallow copy through Object.clone and a text rendering
 * through a reflective printer.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;

public abstract class AbstractProtoMessage {
    public final AbstractProtoMessage copy() throws CloneNotSupportedException {
        // Object.clone throws CloneNotSupportedException unless the runtime subclass implements
        // Cloneable.
        return (AbstractProtoMessage) super.clone();
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // The last buffer receives the printed text; reflection failures return an error
            // string instead of propagating.
            TypefaceCallbackBase.printMessage(null, this, new StringBuffer(), stringBuffer);
            return stringBuffer.toString();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return new StringBuilder("Error printing proto: ").append(e.getMessage()).toString();
        }
    }
}
