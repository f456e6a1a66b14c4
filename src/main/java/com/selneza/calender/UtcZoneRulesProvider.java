/*
 * Zone provider that knows one zone: findZone matches "UTC" in any letter case and returns the
 * shared UTC rules, and returns null for anything else.
 */
package com.selneza.calender;

import java.util.Collections;
import java.util.Set;

public final class UtcZoneRulesProvider implements ZoneProvider {
    /**
     * Collections.singleton yields an unmodifiable set, so getAvailableIds can return it directly.
     */
    public static final Set supportedZoneIds = Collections.singleton("UTC");

    @Override
    public final ZoneRules findZone(String str) {
        // Called on the literal, so a null id yields null instead of throwing.
        if ("UTC".equalsIgnoreCase(str)) {
            return UtcTimeZone.UTC;
        }
        return null;
    }

    @Override
    public final Set getAvailableIds() {
        return supportedZoneIds;
    }
}
