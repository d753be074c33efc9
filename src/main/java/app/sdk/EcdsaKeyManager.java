/*
 * Manages keys whose format message carries nothing to check. New keys are built as
 * KeyProtoMessage with defaults and a value of 32 random bytes, and stored formats are parsed with
 * an empty extension registry.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class EcdsaKeyManager extends KeyManagerBase {
    public EcdsaKeyManager(Class verifyClass) {
        super(verifyClass);
    }

    // The key format has nothing to check beyond its type
    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        // A message of the wrong type fails here with a ClassCastException.
        KeyFormatProto keyFormat = (KeyFormatProto) message;
    }

    @Override
    public final ProtoMessage parseKey(ProtoBytes byteString) throws ProtoParseException {
        return KeyFormatProto.parseFrom(byteString, ProtoExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final Object createKey(ProtoMessage message) throws GeneralSecurityException {
        KeyFormatProto keyFormat = (KeyFormatProto) message;
        // The builder may already hold a built message, so each mutation below is preceded by the
        // copy guard.
        MessageBuilder2 messageBuilder = KeyProtoMessage.newBuilder();
        // A built message is copied before it is changed
        if (messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        KeyProtoMessage.setDefaults((KeyProtoMessage) messageBuilder.instance);
        // The key value is 32 bytes taken from the secure random source.
        byte[] randomBytes = SecureRandomProvider.randomBytes(32);
        LiteralProtoBytes byteField = ProtoBytes.copyFrom(randomBytes, 0, randomBytes.length);
        // The same guard is needed before the second mutation, because it checks the flag again.
        if (messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        KeyProtoMessage.setKeyValue((KeyProtoMessage) messageBuilder.instance, byteField);
        // Builds the message through the checked path, so an incomplete message is not returned.
        return (KeyProtoMessage) messageBuilder.buildChecked();
    }
}
