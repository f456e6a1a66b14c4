package com.selneza.calender;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator of the parcelables numbered by kind; kind 5 is {@link NamedCounter}. */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NamedCounter(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new NamedCounter[size];
    }
}
