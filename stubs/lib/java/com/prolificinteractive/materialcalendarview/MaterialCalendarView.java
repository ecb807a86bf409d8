package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for material-calendarview's MaterialCalendarView (the 1.4.x line is served only with
 * android.support classes): a month grid starting at the current month, with buttons for the
 * previous and next month. Selected days are marked; a tap on a day selects it alone and tells the
 * listener.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#F57C00");
    private final Set<CalendarDay> selected = new HashSet<>();
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final LinearLayout grid;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // This stub draws no row of weekday names and changes month only through its two buttons,
        // where material-calendarview shows weekday labels and also pages months by swiping.
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(monthButton("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthButton(">", 1));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDateSelected(Calendar calendar, boolean select) {
        CalendarDay day = new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
        showMonth();
    }

    public void clearSelection() {
        selected.clear();
        showMonth();
    }

    private Button monthButton(String label, final int step) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, step);
                showMonth();
            }
        });
        return button;
    }

    private void showMonth() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));
        grid.removeAllViews();
        // The week always starts on Sunday here, where the library lets the first day of the week
        // be set.
        int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                grid.addView(week);
            }
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 16, 0, 16);
            if (cell >= blanks) {
                final CalendarDay day = new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), cell - blanks + 1);
                view.setText(String.valueOf(day.getDay()));
                view.setSelected(selected.contains(day));
                if (view.isSelected()) {
                    view.setBackgroundColor(SELECTED_COLOR);
                    view.setTextColor(Color.WHITE);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected.clear();
                        selected.add(day);
                        showMonth();
                        if (listener != null) {
                            listener.onDateSelected(MaterialCalendarView.this, day, true);
                        }
                    }
                });
            }
            week.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int cell = (blanks + days) % 7; cell > 0 && cell < 7; cell++) {
            week.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}
