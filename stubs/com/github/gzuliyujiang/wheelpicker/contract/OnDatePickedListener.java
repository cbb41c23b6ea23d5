// Stand-in for the gzuliyujiang wheel picker (com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener),
// not served on Maven Central: the date confirmed in a DatePicker (month and day 1-based).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
