package com.selneza.calender;

import android.graphics.Path;

/** Content that draws as a path. */
public interface PathContent extends Content {
    Path getPath();
}
