/*
 * Unknown fields live in parallel tag and value arrays, of which only the first count slots are
 * read. A frozen set is copied before any write, and merging appends another message's entries
 * after the existing ones.
 */
package com.selneza.calender;

import java.util.Arrays;

/*
 * The protobuf-lite parts ExtensionMessageSchema uses: the schema operations, a message's unknown
 * fields and the wire sizes of its entries.
 */

interface MessageSchemaOps {
    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    LiteMessage newInstance();

    int hashCodeOf(LiteMessage message);

    int getSerializedSize(LiteMessage message);

    boolean messagesEqual(LiteMessage message, LiteMessage other);

    void readFrom(Object message, MessageReader reader, ExtensionLookup extensionRegistry);

    void writeTo(Object message, MessageWriter writer);

    void mergeFrom(Object message, Object other);
}

interface MessageReader {
}

interface MessageWriter {
}

interface ExtensionLookup {
}

/** The extension handling of a message type; no message type here declares extensions. */
final class ExtensionHelper {
}

final class MessageSupport {
    static Object extensionsOf(Object message) {
        // Always throws ClassCastException naming the message's class, so no caller ever gets a
        // value back.
        throw new ClassCastException(message.getClass().getName() + " has no extensions");
    }
}

/** Fields read from the wire that the message type does not know, kept to be written back. */
final class UnknownFields {
    public int count;
    public int[] tags = new int[0];
    public Object[] values = new Object[0];
    /**
     * mergeUnknownFields resets this to -1 whenever it appends entries, which drops any size
     * stored for the old entries.
     */
    public int memoizedSize = -1;
    public boolean mutable = true;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        // Only the first count entries take part. deepEquals compares nested arrays such as byte[]
        // by content.
        return count == fields.count
                && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(fields.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(values, count), Arrays.copyOf(fields.values, count));
    }

    @Override
    public int hashCode() {
        // With count 0 both array hashes are 1, so the result is (31*527 + 1)*31 + 1 = 506479.
        return (31 * (527 + count) + Arrays.hashCode(Arrays.copyOf(tags, count)))
                * 31 + Arrays.deepHashCode(Arrays.copyOf(values, count));
    }
}

final class UnknownFieldsHelper {
    static void makeImmutable(Object message) {
        ((LiteMessage) message).unknownFields.mutable = false;
    }

    static UnknownFields mutableFieldsOf(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        // A frozen set is cloned, and the copy is installed on this message, mutable and with
        // memoizedSize -1, so later writes leave the original arrays untouched.
        if (!liteMessage.unknownFields.mutable) {
            UnknownFields copy = new UnknownFields();
            copy.count = liteMessage.unknownFields.count;
            copy.tags = liteMessage.unknownFields.tags.clone();
            copy.values = liteMessage.unknownFields.values.clone();
            liteMessage.unknownFields = copy;
        }
        return liteMessage.unknownFields;
    }
}

final class SchemaHelper {
    /** Appends other's unknown fields to message's. */
    static void mergeUnknownFields(UnknownFieldsHelper helper, Object message, Object other) {
        UnknownFields added = ((LiteMessage) other).unknownFields;
        if (added.count == 0) {
            return;
        }
        UnknownFields fields = UnknownFieldsHelper.mutableFieldsOf(message);
        // Example: 2 existing and 3 added entries give count 5. copyOf grows both arrays to 5, and
        // arraycopy fills slots 2 to 4.
        int count = fields.count + added.count;
        int[] tags = Arrays.copyOf(fields.tags, count);
        Object[] values = Arrays.copyOf(fields.values, count);
        System.arraycopy(added.tags, 0, tags, fields.count, added.count);
        System.arraycopy(added.values, 0, values, fields.count, added.count);
        fields.tags = tags;
        fields.values = values;
        fields.count = count;
        fields.memoizedSize = -1;
    }
}

final class ByteChunk {
    public final byte[] bytes;

    ByteChunk(byte[] bytes) {
        this.bytes = bytes;
    }
}

/** Encoded sizes of protobuf wire entries. */
final class EncodedSize {
    static int tagSize(int fieldNumber) {
        // The field number sits above three low bits. Field 15 shifts to 120 and fits one byte,
        // while field 16 shifts to 128 and needs two.
        return varintSize(fieldNumber << 3);
    }

    static int uint32Size(int fieldNumber, int value) {
        return tagSize(fieldNumber) + varintSize(value);
    }

    static int bytesSize(int fieldNumber, ByteChunk value) {
        // A 200-byte chunk in field 2 takes 1 tag byte, 2 length bytes and 200 data bytes, 203 in
        // all.
        return tagSize(fieldNumber) + varintSize(value.bytes.length) + value.bytes.length;
    }

    private static int varintSize(int value) {
        int size = 1;
        // Each pass drops 7 bits until only the low 7 remain. Values 0 to 127 take 1 byte and 300
        // takes 2; the unsigned shift makes any negative value take 5.
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
