/*
 * Runnable that asks the holder to build one entry for a country code and adds it to the holder's
 * entries.
 */
package com.selneza.calender;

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
      CountryEntry entry = holder.buildEntry(code);
      // A null result from buildEntry is dropped rather than stored.
      if(entry != null) {
         holder.entries.add(entry);
      }
   }
}
