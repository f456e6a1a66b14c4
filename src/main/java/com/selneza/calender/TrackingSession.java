package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.UUID;

public final class TrackingSession {
    public final ArrayList events;
    public final SessionKeyType sessionKey;
    public SessionState state;

    /**
     * Each session gets a random UUID key and starts IDLE with no events.
     */
    public TrackingSession() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        SessionKeyType sessionKeyType = SessionKeyType.DEFAULT;
        this.sessionKey = ElementKey2.of(uuid);
        this.state = SessionStates.IDLE;
        this.events = new ArrayList();
    }
}
