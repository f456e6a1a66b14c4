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
}
