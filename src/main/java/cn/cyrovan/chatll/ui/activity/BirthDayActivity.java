/*
 * Birthday screen where tapping the birthday row opens a date wheel whose pick shows the computed
 * age. Tapping the constellation row opens a cyclic wheel of the twelve zodiac signs, and the pick
 * is written into that same row. onCreate builds both pickers after the base setup, while initTo
 * looks up the two text views the pickers' listeners write to, so those views must be bound before
 * a pick is confirmed.
 */
package cn.cyrovan.chatll.ui.activity;

import dates.AgeCalculator;
import dates.BirthdayPickers;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import dialogstyle.PickerColors;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BirthDayActivity extends BaseActivity {


    public TextView ageView;
    public TextView constellationView;
    public DatePicker datePicker;
    public OptionPicker optionPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("生日");
        setTitleRightText("保存", com.syteza.modellib.R.color.pink);

        initDatePicker();
        initOptionPicker();
    }

    public final void initDatePicker() {
        // The date wheel's configuration comes from BirthdayPickers.create; only the pick listener
        // is added here.
        datePicker = BirthdayPickers.create(this);
        datePicker.getWheelLayout();
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Date parts are joined without zero padding, e.g. 1995, 3, 7 gives "1995-3-7",
                // which AgeCalculator.fromDate turns into the age shown with the 岁 suffix.
                String dateStr = String.format("%s-%s-%s", year, month, day);
                ageView.setText(String.format("%s岁", AgeCalculator.fromDate(dateStr)));
            }
        });
    }

    public final void initOptionPicker() {
        // getDisplayLanguage names the language in the default locale itself, so a Chinese locale
        // yields 中文 and gets Chinese labels; any other locale gets English.
        boolean chinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String[] data;
        if (chinese) {
            // Both arrays list the signs in the same order starting from Aquarius, so a position
            // means the same sign in either language.
            data = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                    "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        } else {
            data = new String[]{"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
                    "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        }
        List<String> options = new ArrayList<>();
        Collections.addAll(options, data);

        optionPicker = new OptionPicker(this);
        optionPicker.setData(options);
        optionPicker.setTitle(chinese ? "请选择" : "Please pick");
        OptionWheelLayout wheelLayout = optionPicker.getWheelLayout();
        // Cyclic scrolling wraps from the last sign back to the first.
        wheelLayout.setCyclicEnabled(true);
        wheelLayout.setTextColor(getResources().getColor(com.syteza.record.R.color.gray));
        wheelLayout.setSelectedTextColor(getResources().getColor(com.syteza.record.R.color.colorAccent));

        PickerColors.get().setCancelTextColor(getResources().getColor(com.syteza.record.R.color.gray));
        PickerColors.get().setTitleTextColor(getResources().getColor(com.syteza.record.R.color.black));
        PickerColors.get().setContentTextColor(getResources().getColor(com.syteza.record.R.color.black));
        PickerColors.get().setOkTextColor(getResources().getColor(com.syteza.record.R.color.colorAccent));

        // Position 7 is the eighth entry, 处女座 or Virgo, preselected when the dialog opens.
        optionPicker.setDefaultPosition(7);
        optionPicker.setCanceledOnTouchOutside(true);

        // Fires when the user confirms; item is one of the Strings from options, so the cast
        // holds.
        optionPicker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                constellationView.setText((CharSequence) item);
            }
        });

        // Fires while the wheel moves, so the dialog title tracks the sign under the selector
        // until the user confirms.
        wheelLayout.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                optionPicker.setTitle((CharSequence) item);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // tv_constellation is both the click target and the view that shows the chosen sign; each
        // picker is shown only once its init method has created it.
        switch (v.getId()) {
            case R.id.tv_birthday:
                if (datePicker != null) {
                    datePicker.show();
                }
                break;
            case R.id.tv_constellation:
                if (optionPicker != null) {
                    optionPicker.show();
                }
                break;
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_birth_day;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTo() {
        ageView = (TextView) findViewById(R.id.tv_age);
        constellationView = (TextView) findViewById(R.id.tv_constellation);
    }
}
