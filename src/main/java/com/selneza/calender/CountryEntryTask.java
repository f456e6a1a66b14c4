package com.selneza.calender;

/**
 * Builds an entry for code and appends it to holder.entries, skipping a null entry.
 */
public final class CountryEntryTask implements Runnable {
   public final int type;
   public final CountryListHolder holder;
   public final CountryCode code;

   public CountryEntryTask(CountryListHolder holder, CountryCode code, int type) {
      super();
      this.type = type;
      this.holder = holder;
      this.code = code;
   }

   @Override
   public final void run() {
      // Every type value follows the same path.
      switch (this.type) {
         default:
            CountryListHolder listHolder = this.holder;
            CountryCode countryCode = this.code;
            CountryEntry entry = listHolder.buildEntry(countryCode);
            if(entry != null) {
               listHolder.entries.add(entry);
            }
            break;
         case 1:
            CountryListHolder otherHolder = this.holder;
            CountryCode otherCode = this.code;
            CountryEntry otherEntry = otherHolder.buildEntry(otherCode);
            if(otherEntry != null) {
               otherHolder.entries.add(otherEntry);
            }
      }

   }
}
