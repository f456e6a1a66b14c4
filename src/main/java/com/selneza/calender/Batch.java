/*
 * Groups untyped items with start and end times, both zero until assigned.
 */
package com.selneza.calender;

import java.util.ArrayList;

public final class Batch {

   public final ArrayList items = new ArrayList();
   public final int maxSize = 5;
   public long startTime = 0L;
   public long endTime = 0L;


}
