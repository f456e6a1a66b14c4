package com.selneza.calender;

import java.util.AbstractList;

/** A message list that is frozen unless isMutable. */
public abstract class AbstractProtoList extends AbstractList implements ProtoList {
    public boolean isMutable = true;
}
