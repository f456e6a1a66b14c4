package com.selneza.calender;

public interface ViewFactory {
    /**
     * Reports whether createView accepts this data object.
     */
    public abstract boolean canHandle(Object data);

    public abstract LoadPathEntry createView(
            Object data,
            int width,
            int height,
            ViewBinderContext context
    );
}
