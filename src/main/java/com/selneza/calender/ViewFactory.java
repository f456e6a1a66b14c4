/*
 * Reports which data it accepts and builds a LoadPathEntry for data at a given width and height.
 */
package com.selneza.calender;

import com.bumptech.glide.load.Options;

public interface ViewFactory {
    public abstract boolean canHandle(Object data);

    public abstract LoadPathEntry createView(
            Object data,
            int width,
            int height,
            Options context
    );
}
