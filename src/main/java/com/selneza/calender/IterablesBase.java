package com.selneza.calender;

/**
 * Empty level in the helper inheritance chain. It adds no members.
 */
public abstract class IterablesBase {
}
