/*
 * A mutable record of one list change: a type code, a start position, a count and an optional
 * payload, with a readable toString and value-based equality.
 */
package com.selneza.calender;

public final class UpdateOp {

    /**
     * Codes 1, 2, 4 and 8 print as add, rm, up and mv; any other value prints ??.
     */
    public int type;
    public int start;
    public Object payload;
    public int count;

    @Override
    public final String toString() {
        // With type 2, start 3, count 1 and a null payload, the result is the identity hash in hex
        // followed by [rm,s:3c:1,p:null]; no comma comes before c:.
        StringBuilder append = new StringBuilder().append(Integer.toHexString(System.identityHashCode(this))).append("[");
        int i = this.type;
        String typeString = "??";
        switch (i) {
            case 1:
                typeString = "add";
                break;
            case 2:
                typeString = "rm";
                break;
            case 4:
                typeString = "up";
                break;
            case 8:
                typeString = "mv";
                break;
        }
        return append.append(typeString).append(",s:").append(this.start).append("c:").append(this.count).append(",p:").append(this.payload).append("]").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean payloadEquals;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOp)) {
            return false;
        }
        UpdateOp op = (UpdateOp) obj;
        if (this.type != op.type) {
            return false;
        }
        // Moves by one position are equal to their reverse move
        if (this.type == 8 && Math.abs(this.count - this.start) == 1 && this.count == op.start && this.start == op.count) {
            return true;
        }
        if (this.count != op.count) {
            return false;
        }
        if (this.start != op.start) {
            return false;
        }
        if (this.payload != null) {
            payloadEquals = this.payload.equals(op.payload);
        } else {
            payloadEquals = op.payload == null;
        }
        return payloadEquals;
    }

    @Override
    public final int hashCode() {
        // Payload is left out, so ops differing only in payload share a hash.
        return ((this.type * 31) + this.start) * 31 + this.count;
    }
}
