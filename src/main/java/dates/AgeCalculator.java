package dates;

import java.util.Calendar;

/**
 * 由生日算周岁：日期写作 年-月-日，月和日可不补零（如 1995-3-7）
 */
public class AgeCalculator {

    /**
     * 今天的周岁；日期读不出时返回 0
     */
    public static int fromDate(String date) {
        return fromDate(date, Calendar.getInstance());
    }

    public static int fromDate(String date, Calendar today) {
        String[] parts = date == null ? new String[0] : date.trim().split("-");
        if (parts.length != 3) {
            return 0;
        }
        int year, month, day;
        try {
            year = Integer.parseInt(parts[0].trim());
            month = Integer.parseInt(parts[1].trim());
            day = Integer.parseInt(parts[2].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // 今年的生日还没到，少一岁
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
