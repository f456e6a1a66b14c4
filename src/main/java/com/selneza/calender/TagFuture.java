package com.selneza.calender;

public final class TagFuture extends ResolvableFuture {
    public final SafeFuture completerRef;

    public TagFuture(SafeFuture completerRef) {
        this.completerRef = completerRef;
    }

    @Override
    public final String pendingToString() {
        Completer completer = (Completer) this.completerRef.completerReference.get();
        // The completer is referenced weakly, and null means it has been reclaimed.
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }

    /** The future of a callback adapter; it references its completer weakly. */
    public static final class SafeFuture {
        public final java.lang.ref.WeakReference completerReference;

        public SafeFuture(Completer completer) {
            this.completerReference = new java.lang.ref.WeakReference(completer);
        }
    }

    /** Completes a future; its tag names it in the future's description. */
    public static final class Completer {
        public Object tag;
    }
}
