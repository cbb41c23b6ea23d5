// Stand-in for the gzuliyujiang wheel picker (com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener),
// not served on Maven Central: the option under the wheel's centre while it turns.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
