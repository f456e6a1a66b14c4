package com.selneza.calender;

import java.util.LinkedHashMap;

/**
 * Holds a LinkedHashMap kept in access order (accessOrder=true).
 */
public final class LruMapHolder {

    /**
     * Initial capacity 0; each get moves that entry to the end.
     */
    public final LinkedHashMap cache = new LinkedHashMap<>(0, 0.75F, true);
}
