package com.selneza.calender;

/** A callable member (function or property) reached through reflection. */
public interface CallableMember {
}
