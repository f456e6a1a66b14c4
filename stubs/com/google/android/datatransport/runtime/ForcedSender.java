/*
 * Stand-in for Google datatransport's ForcedSender. There is no datatransport backend or event
 * store here, so no event is ever queued for a transport and a forced send has nothing to upload.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class ForcedSender {
    private ForcedSender() {
    }

    public static void sendBlocking(Object transport, Priority priority) {
    }
}
