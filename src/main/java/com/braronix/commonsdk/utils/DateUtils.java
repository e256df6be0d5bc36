package com.braronix.commonsdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /**
     * The age on today's date as "N岁M个月", from a birthday "yyyy-MM-dd"; "" when there is no readable
     * birthday. A month counts once its day of month is reached.
     */
    public static String getStringAge(String birthday) {
        if (birthday == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months / 12 + "岁" + months % 12 + "个月";
    }
}
