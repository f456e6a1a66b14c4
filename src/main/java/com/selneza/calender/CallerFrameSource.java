/*
 * Exposes a link to a caller frame of the same type, forming a chain.
 */
package com.selneza.calender;

public abstract interface CallerFrameSource
{
    public abstract CallerFrameSource getCallerFrame();
}
