package com.selneza.calender;

import java.util.Set;

/** Finds zone rules by id. */
public interface ZoneProvider {
    ZoneRules findZone(String id);

    Set getAvailableIds();
}
