/*
 * A lite protobuf message with one repeated string field, strings_, which is field number 1. A
 * static block creates the single default instance and registers it. newBuilder and the other
 * framework hooks all go through dynamicMethod, which dispatches on a method number. addAllStrings
 * is the only code shown that changes the list: it first swaps in a mutable copy, then appends to
 * it.
 */
package com.selneza.calender;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StringSetProto extends LiteMessage {
    private static final StringSetProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int STRINGS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list. addAllStrings replaces it with a mutable copy before it
     * writes anything.
     */
    private ProtoList strings_ = ProtoArrayList.EMPTY_LIST;

    static {
        StringSetProto defaultInstance = new StringSetProto();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(StringSetProto.class, defaultInstance);
    }

    public static void addAllStrings(StringSetProto message, Set set) {
        ProtoList list = message.strings_;
        // Copy-on-write: an immutable list is copied with room for twice its size, or 10 if it is
        // empty. For example, 4 elements give a capacity of 8.
        if (!((AbstractProtoList) list).isMutable) {
            ProtoArrayList current = (ProtoArrayList) list;
            int count = current.count;
            message.strings_ = current.mutableCopyWithCapacity(count == 0 ? 10 : count * 2);
        }
        list = message.strings_;
        Charset charset = ProtoInternal.UTF_8;
        // A null set fails here with a NullPointerException, before any element is added.
        set.getClass();
        // Only an ArrayList-backed list is pre-sized, to its current count plus the number of
        // elements in the set.
        if (list instanceof ArrayList) {
            ((ArrayList) list).ensureCapacity(set.size() + ((ProtoArrayList) list).count);
        }
        ProtoArrayList arrayList = (ProtoArrayList) list;
        int i = arrayList.count;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                arrayList.add(next);
            } else {
                // The index counts from the start of this call. For example, if the list held 3
                // elements and 2 were added before a null appeared, the message names index 2.
                String index = String.valueOf(arrayList.count - i);
                StringBuilder sb = new StringBuilder(index.length() + 21);
                sb.append("Element at index ");
                sb.append(index);
                sb.append(" is null.");
                String string = sb.toString();
                // Roll back the elements added by this call.
                for (int size = arrayList.count - 1; size >= i; size--) {
                    arrayList.remove(size);
                }
                throw new NullPointerException(string);
            }
        }
    }

    public static StringSetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StringSetProtoBuilder newBuilder() {
        // dynamicMethod(5) falls on ordinal 4, which returns a new builder over the default
        // instance.
        return (StringSetProtoBuilder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Method numbers 1 to 7 map to ordinals 0 to 6. They return, in order: the byte 1, null,
        // the schema info, a new message, a new builder, the default instance and the parser. Any
        // other number throws.
        int ordinal = methodToInvoke - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] objArr = {"strings_"};
            // Pairs the default instance with the name of its single field.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (ordinal == 3) {
            return new StringSetProto();
        }
        if (ordinal == 4) {
            return new StringSetProtoBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal == 6) {
            // Double-checked locking: the volatile PARSER is read once, then rechecked under the
            // class lock. Only one parser is ever stored, and later calls skip the lock.
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (StringSetProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultMessageParser();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        throw new UnsupportedOperationException();
    }

    public final ProtoList getStringsList() {
        // Returns the field itself, not a copy.
        return this.strings_;
    }

    /** Parses messages of one type. */
    public interface MessageParser {}

    public static final class DefaultMessageParser implements MessageParser {}

    private static final class ProtoInternal {
        static final Charset UTF_8 = java.nio.charset.StandardCharsets.UTF_8;
    }

    /** The message's schema: its default instance, field info string and field names. */
    public static final class RawMessageInfo {
        public final LiteMessage defaultInstance;
        public final String info;
        public final Object[] objects;

        public RawMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
