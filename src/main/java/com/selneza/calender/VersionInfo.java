/*
 * Comparable version value whose ordering, equality and hash all come from one integer code. That
 * field is fixed by its initializer, so every instance, DEFAULT included, compares and hashes the
 * same.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
public final class VersionInfo implements Comparable {
    public static final VersionInfo DEFAULT = new VersionInfo();
    public final int code = 131338;

    @Override
    public int compareTo(Object obj) {
        VersionInfo versionInfo = (VersionInfo) obj;
        // An argument that is not a VersionInfo fails the cast; a null one passes the cast and is
        // rejected here.
        Intrinsics.checkNotNullParameter(versionInfo, "other");
        return this.code - versionInfo.code;
    }

    public String toString() {
        return "2.1.10";
    }

    public boolean equals(Object obj) {
        VersionInfo versionInfo;
        if (this == obj) {
            return true;
        }
        if (obj instanceof VersionInfo) {
            versionInfo = (VersionInfo) obj;
        } else {
            versionInfo = null;
        }
        if (versionInfo == null || this.code != versionInfo.code) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.code;
    }
}
