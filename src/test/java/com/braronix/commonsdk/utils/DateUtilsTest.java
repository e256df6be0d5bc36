package com.braronix.commonsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtilsTest {

    @Test
    public void aMonthCountsOnceItsDayIsReached() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -3);
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("2岁11个月", DateUtils.getStringAge(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birth.getTime())));
        // no readable birthday, no age
        assertEquals("", DateUtils.getStringAge(null));
        assertEquals("", DateUtils.getStringAge("unknown"));
    }
}
