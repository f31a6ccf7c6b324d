// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView, written for this
// project with only the members the app calls: a one-level option list on the layout's first wheel
// (id "options1"; "options2"/"options3" are hidden). returnData() reports the selected index to the
// OnOptionsSelectListener; setSelectOptions() selects an index (also usable by tests).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;
    private final List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        wheel = findWheel("options1", 0);
        for (int i = 1; i < 3; i++) {
            WheelView other = findWheel("options" + (i + 1), i);
            if (other != null && other != wheel) other.setVisibility(View.GONE);
        }
        if (wheel != null) wheel.setOnItemSelectedListener(index -> selected = index);
    }

    public void setPicker(List<? extends T> options1Items) {
        items.clear();
        if (options1Items != null) items.addAll(options1Items);
        if (wheel != null) {
            List<String> labels = new ArrayList<>();
            for (T t : items) labels.add(String.valueOf(t));
            wheel.setItems(labels);
        }
        setSelectOptions(selected);
    }

    public void setSelectOptions(int option1) {
        selected = items.isEmpty() ? Math.max(0, option1) : Math.max(0, Math.min(items.size() - 1, option1));
        if (wheel != null) wheel.setCurrentItem(selected);
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected, 0, 0, null);
        }
    }
}
