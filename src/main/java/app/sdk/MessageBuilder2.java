/*
 * Builds messages by copy-on-write. The builder mutates one working message until buildPartial
 * freezes it through its schema and marks it shared. The next mergeFrom or parseFrom first copies
 * it into a new message, so a message already returned is not altered by this builder. Merging,
 * parsing and freezing all go through the SchemaRegistry schema for the message's class.
 */
package app.sdk;

import java.io.IOException;

public class MessageBuilder2<MessageType extends BuilderConfig<MessageType, BuilderType>, BuilderType extends MessageBuilder2<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType> {
    public final MessageType defaultInstance;
    public MessageType instance;
    /**
     * Set once buildPartial has frozen and returned instance; any later write must copy first.
     */
    public boolean instanceShared;

    public MessageBuilder2(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (MessageType) defaultInstance.dynamicMethod(4, null);
        this.instanceShared = false;
    }

    public static final void mergeInstances(BuilderConfig target, BuilderConfig source) {
        SchemaRegistry.INSTANCE.schemaFor(target.getClass()).mergeFrom(target, source);
    }

    @Override // app.sdk.AbstractBuilder
    public final Object clone() throws CloneNotSupportedException {
        // The copy starts from a fresh builder and merges a frozen snapshot; as a side effect this
        // builder's instance becomes shared, so its next write copies.
        MessageBuilder2 messageBuilder2 = (MessageBuilder2) this.defaultInstance.dynamicMethod(5, null);
        messageBuilder2.mergeFrom(buildPartial());
        return messageBuilder2;
    }

    public final void mergeFrom(BuilderConfig other) {
        if (this.instanceShared) {
            copyOnWrite();
            this.instanceShared = false;
        }
        mergeInstances(this.instance, other);
    }

    public final void parseFrom(byte[] bytes, int length, ExtensionRegistry extensionRegistry) throws SerializationException {
        if (this.instanceShared) {
            copyOnWrite();
            this.instanceShared = false;
        }
        try {
            SchemaRegistry.INSTANCE.schemaFor(this.instance.getClass()).parseInto(this.instance, bytes, 0, length, new ParserContext(extensionRegistry));
            return;
        } catch (SerializationException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            // A read past the given length surfaces as malformed input, not as an index error.
            throw SerializationException.malformedInput();
        } catch (IOException e) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }
    }

    public final void copyOnWrite() {
        // Merges the frozen contents into a new message obtained from the current one; callers
        // clear instanceShared after this returns.
        BuilderConfig messagetype = (BuilderConfig) this.instance.dynamicMethod(4, null);
        mergeInstances(messagetype, this.instance);
        this.instance = (MessageType) messagetype;
    }

    public final MessageType buildPartial() {
        // A second call returns the same frozen object without re-running makeImmutable.
        if (this.instanceShared) {
            return this.instance;
        }
        MessageType messagetype = this.instance;
        SchemaRegistry.INSTANCE.schemaFor(messagetype.getClass()).makeImmutable(messagetype);
        this.instanceShared = true;
        return this.instance;
    }

    public final MessageType buildChecked() {
        MessageType message = buildPartial();
        if (!message.isInitialized()) {
            throw new LiteMissingFieldsException();
        }
        return message;
    }

    @Override // app.sdk.AbstractBuilder
    public final BuilderConfig getDefaultInstance() {
        return this.defaultInstance;
    }
}
