/*
 * Implements a protobuf-style message with one optional int32 field, number 1, plus extensions and
 * preserved unknown fields. Instances come from the stream constructor behind PARSER, from
 * Builder.build, or the shared DEFAULT_INSTANCE. Bit 0 of bitField0 records whether value was set,
 * and the value is serialized or merged only when that bit is set. Serialized size and
 * initialization state are cached in memo fields, where -1 means not yet computed.
 */
package app.sdk;

import java.io.IOException;

public final class ControlMessage extends GeneratedMessage.ExtendableMessage<ControlMessage> {
    public static final ControlMessage DEFAULT_INSTANCE = new ControlMessage(0);
    /**
     * Each parse builds a new message directly from the stream through the reading constructor.
     */
    public static final ParserImpl PARSER = new ParserImpl() {
        @Override
        public final Object parsePartialFrom(CodedReader codedReader, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
            return new ControlMessage(codedReader, extensionRegistry);
        }
    };
    public int bitField0;
    /**
     * Tri-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final UnknownFields unknownFields;
    public int value;

    public ControlMessage(GeneratedMessage.GeneratedBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Builds an empty message with no field set and no unknown fields; DEFAULT_INSTANCE is made
     * this way.
     */
    public ControlMessage(int marker) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFields.EMPTY;
    }

    public ControlMessage(CodedReader codedReader, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.value = 0;
        UnknownFields.Builder builder = new UnknownFields.Builder();
        CodedWriter writer = CodedWriter.newInstance(builder, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    // Tag 0 marks end of input; tag 8 is field 1 with varint wire type, (1 << 3) |
                    // 0. Any other tag goes to parseUnknownField with the unknown-field writer,
                    // and a false result ends the loop.
                    int tag = codedReader.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0 |= 1;
                        this.value = codedReader.readInt();
                    } else if (!parseUnknownField(codedReader, writer, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolException e) {
                    // Attaching the partly filled message lets Builder.mergeFromStream keep the
                    // fields read before the failure.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O errors are rewrapped so callers see one exception type that still
                    // carries the partial message.
                    InvalidProtocolException invalidProtocolException = new InvalidProtocolException(e2.getMessage());
                    invalidProtocolException.unfinishedMessage = this;
                    throw invalidProtocolException;
                }
            }
        } finally {
            // Runs on success and failure alike, so even a partial message gets its unknown fields
            // built and its extensions frozen; a flush error is swallowed so unknownFields is
            // still assigned.
            try {
                writer.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = builder.build();
            }
            makeExtensionsImmutable();
        }
    }

    // Not usable; always throws.
    public ControlMessage() {
        throw null;
    }

    static {
        DEFAULT_INSTANCE.value = 0;
    }

    @Override
    public final void writeTo(CodedWriter output) throws IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        GeneratedMessage.ExtendableMessage<ControlMessage>.ExtensionWriter extensionWriter = newExtensionWriter();
        // Field 1 is written only when its presence bit is set, then extensions through
        // writeUntil(200), then the unknown fields as raw bytes.
        if ((bitField0 & 1) == 1) {
            output.writeInt32(1, value);
        }
        extensionWriter.writeUntil(200, output);
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: value 5 with the bit set costs one tag byte plus one varint byte, so with no
        // extensions or unknown fields the total is 2; a negative value takes 10 varint bytes,
        // giving 11.
        int valueSize = (bitField0 & 1) == 1 ? CodedWriter.computeInt32Size(1, value) : 0;
        int total = extensionsSerializedSize() + valueSize;
        return this.memoizedSerializedSize = unknownFields.size() + total;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No required fields exist, so only the extensions decide, and the result is cached either
        // way.
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final Message.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFromMessage(this);
        return builder;
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder {
        public int bitField0;
        public int value;

        @Override
        public final AbstractMessage.AbstractBuilder parsePartialFrom(CodedReader codedReader, ExtensionRegistry extensionRegistry) throws IOException {
            mergeFromStream(codedReader, extensionRegistry);
            return this;
        }

        @Override
        public final Message build() {
            // Copies value and only bit 0 of the builder's presence bits, normalized to 0 or 1;
            // unknown fields arrive through the builder constructor. Throws UninitializedException
            // when extensions are not initialized.
            ControlMessage buildPartial = new ControlMessage(this);
            int i2 = (this.bitField0 & 1) != 1 ? 0 : 1;
            buildPartial.value = this.value;
            buildPartial.bitField0 = i2;
            if (!buildPartial.isInitialized()) {
                throw new UninitializedException();
            }
            return buildPartial;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Builds a partial message without the initialization check and merges it into a fresh
            // Builder, copying value, its presence bit, extensions and unknown fields.
            Builder builder = new Builder();
            ControlMessage buildPartial = new ControlMessage(this);
            int i2 = (this.bitField0 & 1) != 1 ? 0 : 1;
            buildPartial.value = this.value;
            buildPartial.bitField0 = i2;
            builder.mergeFromMessage(buildPartial);
            return builder;
        }

        @Override
        public final GeneratedMessage.BaseBuilder cloneBuilder() {
            // Same copy as clone, returned as a BaseBuilder.
            Builder builder = new Builder();
            ControlMessage buildPartial = new ControlMessage(this);
            int i2 = (this.bitField0 & 1) != 1 ? 0 : 1;
            buildPartial.value = this.value;
            buildPartial.bitField0 = i2;
            builder.mergeFromMessage(buildPartial);
            return builder;
        }

        @Override
        public final GeneratedMessage.BaseBuilder mergeFrom(GeneratedMessage message) {
            mergeFromMessage((ControlMessage) message);
            return this;
        }

        @Override
        public final Message.Builder mergeFrom(CodedReader codedReader, ExtensionRegistry extensionRegistry) throws IOException {
            mergeFromStream(codedReader, extensionRegistry);
            return this;
        }

        public final void mergeFromMessage(ControlMessage controlMessage) {
            // The default instance has nothing to merge, so it is skipped by identity.
            if (controlMessage == ControlMessage.DEFAULT_INSTANCE) {
                return;
            }
            // A set value in the source overwrites this builder's value; an unset one leaves it
            // alone.
            if ((controlMessage.bitField0 & 1) == 1) {
                int i = controlMessage.value;
                this.bitField0 = 1 | this.bitField0;
                this.value = i;
            }
            mergeExtensionFields(controlMessage);
            // Unknown fields accumulate, with the source's appended after this builder's.
            this.unknownFields = this.unknownFields.concat(controlMessage.unknownFields);
        }

        public final void mergeFromStream(CodedReader codedReader, ExtensionRegistry extensionRegistry) throws IOException {
            ControlMessage partial = null;
            ControlMessage parsed;
            try {
                try {
                    // On InvalidProtocolException the partial message is merged before rethrowing,
                    // so the builder keeps fields read before the error; other failures merge
                    // nothing.
                    parsed = (ControlMessage) ControlMessage.PARSER.parsePartialFrom(codedReader, extensionRegistry);
                } catch (InvalidProtocolException e) {
                    partial = (ControlMessage) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable e) {
                if (partial != null) {
                    mergeFromMessage(partial);
                }
                throw e;
            }
            mergeFromMessage(parsed);
        }
    }
}
