/*
 * Parcelable that pairs a name with an AtomicLong counter. writeToParcel writes the name and then
 * the count, and the Parcel constructor reads them back in that same order. The two must therefore
 * change together, or the values read back will be misaligned.
 */
package com.selneza.calender;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class NamedCounter implements Parcelable
{
    public static final Parcelable.Creator<NamedCounter> CREATOR;
    public final AtomicLong counter;
    public final String name;
    
    static {
        CREATOR = new IndexedParcelCreator(5);
    }
    
    public NamedCounter(final String name) {
        super();
        this.name = name;
        // A counter made from a name always starts at zero.
        this.counter = new AtomicLong(0L);
    }
    
    public NamedCounter(final Parcel parcel) {
        super();
        this.name = parcel.readString();
        this.counter = new AtomicLong(parcel.readLong());
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.name);
        parcel.writeLong(this.counter.get());
    }
}
