package com.selneza.calender;

/** A suspended caller that a channel resumes. */
public interface ContinuationBase {
}
