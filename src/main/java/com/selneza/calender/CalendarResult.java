package com.selneza.calender;

import com.selneza.calender.model.EventInfoModel;
import com.selneza.calender.model.MonthlyModel;

import java.util.ArrayList;
import java.util.HashMap;

/** What GlCalenderView.setEvents builds and posts: agenda rows, each day's row, and the months. */
public final class CalendarResult {
    public ArrayList<EventInfoModel> eventList = new ArrayList<>();
    public HashMap<CalendarDate, Integer> positionMap = new HashMap<>();
    public ArrayList<MonthlyModel> monthList = new ArrayList<>();
}
