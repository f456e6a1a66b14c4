package com.selneza.calender;

import java.net.Proxy;

// Maps Proxy.Type ordinals to the case numbers used by switches over proxy types.
public abstract class ProxyTypeMap {
    /**
     * Entries for Proxy.Type constants not listed here, such as SOCKS, stay 0.
     */
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] is = new int[Proxy.Type.values().length];
        try {
            // The catch keeps class init working if a constant is absent at runtime.
            is[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = is;
    }
}
