package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

/**
 * Stand-in for material-calendarview's CalendarDay (the 1.4.x line is served only with
 * android.support classes): one day, with a 0-based month.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    /**
     * The constructor is package-private, and this stub has none of the library's from() or
     * today() factories.
     */
    CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year
                && ((CalendarDay) o).month == month && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }
}
