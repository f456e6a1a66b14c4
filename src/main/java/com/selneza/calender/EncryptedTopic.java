/*
 * Holds an encrypted topic with its key identifier and encapsulated key, and compares instances by
 * content. equals and hashCode use the bytes of both arrays and the identifier text rather than
 * array identity, so two instances built from equal copies are equal and hash alike.
 */
package com.selneza.calender;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public final class EncryptedTopic {
    public final byte[] encapsulatedKey;
    public final String keyIdentifier;
    public final byte[] topic;

    /**
     * Arguments come as identifier, topic, encapsulated key, an order that differs from the field
     * order.
     */
    public EncryptedTopic(String str, byte[] bArr, byte[] bArr2) {
        this.topic = bArr;
        this.keyIdentifier = str;
        this.encapsulatedKey = bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EncryptedTopic) {
            EncryptedTopic other = (EncryptedTopic) obj;
            // keyIdentifier must not be null here, since contentEquals is called on it.
            return Arrays.equals(this.topic, other.topic) && this.keyIdentifier.contentEquals(other.keyIdentifier) && Arrays.equals(this.encapsulatedKey, other.encapsulatedKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Arrays.hashCode(this.topic), this.keyIdentifier, Arrays.hashCode(this.encapsulatedKey));
    }

    @Override
    public final String toString() {
        // Both byte arrays are decoded with StandardCharsets.UTF_8 for display only. Bytes that are
        // not valid text show as replacement characters.
        String str = new String(this.topic, StandardCharsets.UTF_8);
        String str2 = this.keyIdentifier;
        return "EncryptedTopic { ".concat("EncryptedTopic=" + str + ", KeyIdentifier=" + str2 + ", EncapsulatedKey=" + new String(this.encapsulatedKey, StandardCharsets.UTF_8) + " }");
    }
}
