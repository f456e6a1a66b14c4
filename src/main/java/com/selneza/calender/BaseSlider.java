package com.selneza.calender;

/** An item with a stable id that reports its position and takes updates of its holder. */
public abstract class BaseSlider {
    public final long id;

    public BaseSlider(long id) {
        this.id = id;
    }

    public abstract int getItemPosition(Object item);

    public abstract void updateItem(Object holder, Object newItem);
}
