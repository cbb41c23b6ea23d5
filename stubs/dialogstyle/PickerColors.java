// Stand-in for the wheel picker dialogs' colour settings (named dialogstyle.PickerColors by the
// code), part of the gzuliyujiang picker library that Maven Central does not serve: one global
// set of text colours that each picker dialog takes when it is shown.
package dialogstyle;

import android.graphics.Color;

public class PickerColors {

    private static final PickerColors INSTANCE = new PickerColors();

    public int cancelTextColor = Color.GRAY;
    public int titleTextColor = Color.BLACK;
    public int contentTextColor = Color.BLACK;
    public int okTextColor = 0xFF0081FF;

    public static PickerColors get() {
        return INSTANCE;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
    }

    public void setOkTextColor(int color) {
        okTextColor = color;
    }
}
