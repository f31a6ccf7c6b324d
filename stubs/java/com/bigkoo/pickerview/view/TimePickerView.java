// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView, written for this
// project with only the members the app calls: year/month/day/hour/min/second wheels (layout ids of
// those names; setType hides the unused ones), limited to the range date. returnData() reports the
// selected date to the OnTimeSelectListener; setDate() selects a date (also usable by tests).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] first = new int[6]; // value shown by each wheel's item 0
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, 6);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : at(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : at(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            WheelView w = findWheel(IDS[i], i);
            wheels[i] = w;
            if (w == null) continue;
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            w.setOnItemSelectedListener(index -> onWheelChanged());
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar at(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    /** Selects a date (clamped into the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        clampAndRefresh();
    }

    public Date getDate() {
        return current.getTime();
    }

    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(getDate(), null);
    }

    private void onWheelChanged() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheels[i] == null ? current.get(FIELDS[i]) : first[i] + wheels[i].getCurrentItem();
        }
        Calendar c = at(v[0], v[1], 1, v[3], v[4], v[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.setTimeInMillis(c.getTimeInMillis());
        clampAndRefresh();
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(getDate());
    }

    private void clampAndRefresh() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            // A field's range is the full one unless every larger field equals the range's edge.
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= current.get(FIELDS[j]) == start.get(FIELDS[j]);
                atEnd &= current.get(FIELDS[j]) == end.get(FIELDS[j]);
            }
            int lo = i == 0 ? start.get(Calendar.YEAR) : atStart ? start.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]);
            int hi = i == 0 ? end.get(Calendar.YEAR) : atEnd ? end.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]);
            first[i] = lo;
            WheelView w = wheels[i];
            if (w == null) continue;
            List<String> labels = new ArrayList<>();
            for (int val = lo; val <= hi; val++) {
                int shown = FIELDS[i] == Calendar.MONTH ? val + 1 : val;
                labels.add(i == 0 ? String.valueOf(shown) : String.format(Locale.ROOT, "%02d", shown));
            }
            w.setItems(labels);
            w.setCurrentItem(current.get(FIELDS[i]) - lo);
        }
    }
}
