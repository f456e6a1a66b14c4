/*
 * A tracking session keyed by a random UUID string, starting in the IDLE state with an empty event
 * list. The state can be reassigned, while the key and the list reference stay fixed.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.UUID;

public final class TrackingSession {
    public final ArrayList events;
    public final SessionKeyType sessionKey;
    public SessionState state;

    public TrackingSession() {
        // randomUUID produces a random version-4 id, so each session gets a distinct key with very
        // high probability; toString gives the 36-character hyphenated form.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        this.sessionKey = SessionKeys.of(uuid);
        this.state = SessionStates.IDLE;
        this.events = new ArrayList();
    }

    /** The key of a session; DEFAULT is the type's default key. */
    public static final class SessionKeyType {
        public static final SessionKeyType DEFAULT = new SessionKeyType("");
        public final String id;

        public SessionKeyType(String id) {
            this.id = id;
        }
    }

    private static final class SessionKeys {
        static SessionKeyType of(String id) {
            return new SessionKeyType(id);
        }
    }

    public enum SessionState {
        IDLE
    }

    private static final class SessionStates {
        static final SessionState IDLE = SessionState.IDLE;
    }
}
