/*
 * Writable twin of TestingInfo's header fields, without the questions. Each field has a setter,
 * but only intros can be read back, so the other values leave the object only by reflection, such
 * as serialization.
 */
package com.braronix.study_service.bean.extra;

import com.braronix.study_service.bean.TestingInfo;

import java.util.List;

//测试题附加信息
public class ExtraTestingInfo {
    private String banner_image;
    private List<TestingInfo.IntroInfo> intros;
    private int test_id;
    private String test_icon;
    private String test_name;
    private String test_key;

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public List<TestingInfo.IntroInfo> getIntros() {
        return intros;
    }

    public void setIntros(List<TestingInfo.IntroInfo> intros) {
        // The list is kept by reference, so later changes the caller makes to it show here.
        this.intros = intros;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public void setTest_icon(String test_icon) {
        this.test_icon = test_icon;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public void setTest_key(String test_key) {
        this.test_key = test_key;
    }
}
