package com.selneza.calender;

/** Loaded emoji metadata. */
public class MetadataRepo {
}
