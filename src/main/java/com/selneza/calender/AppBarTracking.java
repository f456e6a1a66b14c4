package com.selneza.calender;

/** Tags the screen whose app bar CustomRecyclerView follows (MainActivity). */
public interface AppBarTracking {
}
