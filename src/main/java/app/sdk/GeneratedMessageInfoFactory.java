/*
 * Supplies message info for protobuf-lite generated message classes by asking the default instance
 * of each class to build it, and rejects any other class. isSupported and messageInfoFor apply the
 * same assignability test, so a type that passes isSupported also passes the guard in
 * messageInfoFor.
 */
package app.sdk;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> messageType) {
        return GeneratedMessageLite.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        // Rejecting types outside GeneratedMessageLite before the reflective lookup makes the
        // error name the unsupported class.
        if(!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            // The cast relies on the BUILD_MESSAGE_INFO dynamic method returning a MessageInfo for
            // this message type.
            return (MessageInfo)GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
        }
        catch(Exception e) {
            // Any failure in the lookup, the dynamic call or the cast is rethrown unchecked, with
            // the class name in the message and the original exception as its cause.
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
