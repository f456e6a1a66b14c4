/*
 * Schema operations on a message's unknown fields and extensions. Hashing, equality, size and
 * merging read the message's unknownFields, while extension calls go through extensionSchema and
 * MessageSupport, and newInstance asks the default instance. getSerializedSize encodes each
 * unknown entry as three fields and caches the total on the UnknownFields object.
 */
package com.selneza.calender;

public final class ExtensionMessageSchema implements MessageSchemaOps {
    /**
     * Used by each unknown-field method; the getClass calls on it throw NullPointerException when
     * it is null.
     */
    public final UnknownFieldsHelper unknownFieldSchema;
    public final LiteMessage defaultInstance;
    public final ExtensionHelper extensionSchema;

    public ExtensionMessageSchema(UnknownFieldsHelper unknownFieldSchema, ExtensionHelper extensionSchema, LiteMessage defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // getClass serves as a null check, so a null extensionSchema throws NullPointerException at
        // construction.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public void makeImmutable(Object message) {
        unknownFieldSchema.getClass();
        UnknownFieldsHelper.makeImmutable(message);
        extensionSchema.getClass();
        MessageSupport.extensionsOf(message);
        throw null;
    }

    @Override
    public boolean isInitialized(Object message) {
        extensionSchema.getClass();
        MessageSupport.extensionsOf(message);
        throw null;
    }

    @Override
    public LiteMessage newInstance() {
        LiteMessage instance = this.defaultInstance;
        if (instance != null) {
            return instance.newInstance();
        }
        return ((MessageBuilder) instance.invokeMethod(5)).build();
    }

    @Override
    public int hashCodeOf(LiteMessage message) {
        unknownFieldSchema.getClass();
        // Equal unknown-field sets give equal hashes, matching messagesEqual, which compares only
        // unknownFields.
        return message.unknownFields.hashCode();
    }

    @Override
    public int getSerializedSize(LiteMessage message) {
        unknownFieldSchema.getClass();
        UnknownFields unknownFields = message.unknownFields;
        // -1 marks a size not yet computed; any other value is the cached total. With count 0 the
        // loop is skipped and 0 is cached.
        int size = unknownFields.memoizedSize;
        if (size == -1) {
            size = 0;
            for (int i = 0; i < unknownFields.count; i++) {
                // Each entry: two tags for field 1, the type id as field 2 and the bytes as field 3
                int typeId = unknownFields.tags[i] >>> 3;
                ByteChunk bytes = (ByteChunk) unknownFields.values[i];
                int tagSizes = EncodedSize.tagSize(1) * 2;
                int typeIdSize = EncodedSize.uint32Size(2, typeId) + tagSizes;
                size += EncodedSize.bytesSize(3, bytes) + typeIdSize;
            }
            // Cached so the next call returns without walking the entries again.
            unknownFields.memoizedSize = size;
        }
        return size;
    }

    @Override
    public boolean messagesEqual(LiteMessage message, LiteMessage other) {
        unknownFieldSchema.getClass();
        if(!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFrom(Object message, MessageReader reader, ExtensionLookup extensionRegistry) {
        unknownFieldSchema.getClass();
        UnknownFieldsHelper.mutableFieldsOf(message);
        extensionSchema.getClass();
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public void writeTo(Object message, MessageWriter writer) {
        extensionSchema.getClass();
        MessageSupport.extensionsOf(message);
        throw null;
    }

    @Override
    public void mergeFrom(Object message, Object other) {
        // Merges other's unknown fields into message through SchemaHelper.
        SchemaHelper.mergeUnknownFields(unknownFieldSchema, message, other);
    }
}
