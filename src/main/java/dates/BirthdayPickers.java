package dates;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * 生日用的日期选择框：标题“生日”，默认停在 18 年前的今天
 */
public class BirthdayPickers {

    public static DatePicker create(Activity activity) {
        DatePicker picker = new DatePicker(activity);
        picker.setTitle("生日");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        picker.getWheelLayout().setDefaultValue(calendar.get(java.util.Calendar.YEAR) - 18,
                calendar.get(java.util.Calendar.MONTH) + 1, 1);
        return picker;
    }
}
