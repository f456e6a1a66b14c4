/*
 * BaseSlider subclass that reports each item's span size as its position value and pushes updated
 * items into the owner's item list.
 */
package com.selneza.calender;

public final class SizedItemSlider extends BaseSlider {

    public SliderOwner owner;

    @Override
    public final int getItemPosition(Object item) {
        SliderItem sliderItem = (SliderItem) item;
        // A null item counts as span 1.
        return (sliderItem != null) ? sliderItem.getSpanSize() : 1;
    }

    @Override
    public final void updateItem(Object holder, Object newItem) {
        ItemHolder itemHolder = (ItemHolder) holder;
        SliderItem sliderItem = (SliderItem) newItem;

        SliderOwner owner = this.owner;
        // With no owner assigned yet, or with a null item, the update is dropped.
        if (owner != null && sliderItem != null) {
            // Passes true for notify on every forwarded update.
            owner.items.setItem(sliderItem, true);
        }
    }

    public SizedItemSlider(long id) {
        super(id);
    }

    /** The owner whose item list takes the updated items. */
    public static final class SliderOwner {
        public final SliderItems items;

        public SliderOwner(SliderItems items) {
            this.items = items;
        }
    }

    public interface SliderItems {
        void setItem(SliderItem item, boolean notify);
    }

    public interface SliderItem {
        int getSpanSize();
    }

    public interface ItemHolder {}
}
