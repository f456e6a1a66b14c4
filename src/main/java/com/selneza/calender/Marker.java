package com.selneza.calender;

/**
 * This interface declares no members, so implementing it adds no behaviour.
 */
public interface Marker {}
