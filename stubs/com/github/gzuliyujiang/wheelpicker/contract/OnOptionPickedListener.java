// Stand-in for the gzuliyujiang wheel picker (com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener),
// not served on Maven Central: the option confirmed in an OptionPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
