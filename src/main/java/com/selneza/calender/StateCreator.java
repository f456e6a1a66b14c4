/*
 * Parcelable creator that rebuilds one of several saved-state classes from a Parcel, chosen by the
 * int type given at construction. Types 0 to 7 map to fixed classes, and any other value,
 * negatives included, maps to PagerSavedState. Both createFromParcel overloads share this mapping:
 * one reads with a null class loader and the other with the supplied one. newArray mirrors the
 * mapping for arrays. Each saved-state class relies on the AbsSavedState constructor to read the
 * parent's super state first.
 */
package com.selneza.calender;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Selects the class to build; it is final and set at construction, so one creator instance
     * serves exactly one saved-state class.
     */
    public final int type;

    /**
     * Same mapping as the two-argument overload below, except that every read gets a null class
     * loader.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            // Type 0 expects the parcel to hold only a null super state. Anything else throws
            // IllegalStateException, and on success it returns the shared
            // AbsSavedState.EMPTY_STATE instead of a new object.
            case 0: {
                Parcelable superState = in.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return EmptySavedState.EMPTY_STATE;

            }
            case 1: {
                return new LayoutSavedState(in, null);
            }
            case 2: {
                return new WidgetSavedState(in, null);
            }
            case 3: {
                return new PanelSavedState(in, null);
            }
            case 4: {
                return new MenuSavedState(in, null);
            }
            case 5: {
                return new ScrollSavedState(in, null);
            }
            case 6: {
                return new DrawerSavedState(in, null);
            }
            case 7: {
                return new SheetSavedState(in, null);
            }
            default: {
                // The base constructor reads the super state first, and then the three fields are
                // read in this fixed order. The parcel must therefore have been written as super
                // state, view id, current item, adapter state.
                PagerSavedState ss = new PagerSavedState(in, null);
                ss.viewId = in.readInt();
                ss.currentItem = in.readInt();
                ss.adapterState = in.readParcelable(null);
                return ss;
            }
        }
    }

    /**
     * Used when a class loader is supplied; it is passed to the super-state read and to the
     * adapter-state read, so nested Parcelables of app classes can be resolved.
     */
    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (type) {
            case 0: {
                Parcelable superState = in.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return EmptySavedState.EMPTY_STATE;

            }
            case 1: {
                return new LayoutSavedState(in, loader);
            }
            case 2: {
                return new WidgetSavedState(in, loader);
            }
            case 3: {
                return new PanelSavedState(in, loader);
            }
            case 4: {
                return new MenuSavedState(in, loader);
            }
            case 5: {
                return new ScrollSavedState(in, loader);
            }
            case 6: {
                return new DrawerSavedState(in, loader);
            }
            case 7: {
                return new SheetSavedState(in, loader);
            }
            default: {
                PagerSavedState ss = new PagerSavedState(in, loader);
                ss.viewId = in.readInt();
                ss.currentItem = in.readInt();
                ss.adapterState = in.readParcelable(loader);
                return ss;
            }
        }
    }

    public StateCreator(int type) {
        this.type = type;
    }

    /**
     * The array type follows the same mapping; for example, type 5 gives ScrollSavedState[size]
     * and type 42 gives PagerSavedState[size].
     */
    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0: {
                return new EmptySavedState[size];
            }
            case 1: {
                return new LayoutSavedState[size];
            }
            case 2: {
                return new WidgetSavedState[size];
            }
            case 3: {
                return new PanelSavedState[size];
            }
            case 4: {
                return new MenuSavedState[size];
            }
            case 5: {
                return new ScrollSavedState[size];
            }
            case 6: {
                return new DrawerSavedState[size];
            }
            case 7: {
                return new SheetSavedState[size];
            }
            default: {
                return new PagerSavedState[size];
            }
        }
    }

    /** The empty state, shared. */
    public abstract static class EmptySavedState extends AbsSavedState {
        /**
         * Alias for the library's shared empty instance. The class is abstract with a private
         * constructor, so it only carries this alias and a type for newArray.
         */
        public static final AbsSavedState EMPTY_STATE = AbsSavedState.EMPTY_STATE;

        private EmptySavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class LayoutSavedState extends AbsSavedState {
        public LayoutSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class WidgetSavedState extends AbsSavedState {
        public WidgetSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class PanelSavedState extends AbsSavedState {
        public PanelSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class MenuSavedState extends AbsSavedState {
        public MenuSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class ScrollSavedState extends AbsSavedState {
        public ScrollSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class DrawerSavedState extends AbsSavedState {
        public DrawerSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    public static final class SheetSavedState extends AbsSavedState {
        public SheetSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    /** A pager's state: its view id, current item and its adapter's state. */
    public static final class PagerSavedState extends AbsSavedState {
        /**
         * These fields are filled by createFromParcel after construction, not by the constructor,
         * so a PagerSavedState built directly leaves them at 0 and null.
         */
        public int viewId;
        public int currentItem;
        public Parcelable adapterState;

        public PagerSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
