package com.selneza.calender;

import java.util.List;

/** A piece of an animated shape; setContents tells it the contents before and after it in its group. */
public interface Content extends NamedItem {
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
