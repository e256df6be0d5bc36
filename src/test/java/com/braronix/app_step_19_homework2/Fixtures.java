/*
 * Builds the shared test user through Gson and holds the age text the step-19 screens must show
 * for it.
 */
package com.braronix.app_step_19_homework2;

import com.braronix.user_service.bean.UserBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The child shared by the step-19 tests: born 3 years and 2 months ago today. */
final class Fixtures {
    static final String AGE = "3岁2个月";

    static UserBean user(String avatar) {
        Calendar birth = Calendar.getInstance();
        // 38 months back is 3 × 12 + 2, the age AGE spells out.
        birth.add(Calendar.MONTH, -38);
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birth.getTime());
        // Gson fills UserBean by reflection, since UserBean has no public constructor or setters.
        return new Gson().fromJson("{\"babyInfo\":{\"nickname\":\"小明\",\"birthday\":\"" + birthday
                + "\",\"avatar\":\"" + avatar + "\",\"sex\":1}}", UserBean.class);
    }

    private Fixtures() {
    }
}
