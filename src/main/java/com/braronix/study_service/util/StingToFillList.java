/*
 * Turns newline-separated text into lists. stingToFillList makes fill entries, where a #number#
 * marker flags a blank line. splitUrls keeps the lines as plain strings. Both remove all spaces
 * first and skip empty lines.
 */
package com.braronix.study_service.util;

import com.blankj.utilcode.util.StringUtils;
import com.braronix.study_service.bean.live2.FillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将按行分隔的字符串变成list
 */
public class StingToFillList {
    /**
     *
     * @param string 换行分割的内容，#数字# 标记填空
     * @return  返回list
     */
    public static List<FillEntity> stingToFillList(String string){
        // Null or empty input gives null, not an empty list.
        if (string==null||string.isEmpty()){
            return null;
        }
        // This removes spaces inside lines too, so "a b" becomes "ab".
        string=string.replaceAll(" ","");
        // A marker is 1 to 40 non-# characters between two # signs.
        Pattern p = Pattern.compile("#([^#]{1,40})#");
        String[] split = string.split("\n");
        List<FillEntity> list=new ArrayList<>();
        for (String r:split) {
            if (!StringUtils.isEmpty(r)){
                FillEntity entity=new FillEntity();
                entity.setImage(r);
                entity.setType(FillEntity.FILL_TYPE_IMAGE);
                Matcher matcher = p.matcher(r);
                // Only the first marker in a line is read. For "see#3#here", the entry becomes
                // FILL_TYPE_MARK with correctId 3, and the whole line stays as its image. A
                // non-numeric marker such as #ab# makes parseInt throw NumberFormatException.
                if (matcher.find()) {
                    String s = matcher.group(0).replaceAll("#", "");
                    entity.setType(FillEntity.FILL_TYPE_MARK);
                    entity.setCorrectId(Integer.parseInt(s));
                }
                list.add(entity);
            }
        }
        return list;
    }

    /**
     *
     * @param string 换行分割的地址
     * @return  返回list
     */
    public static List<String> splitUrls(String string){
        // As above, null or empty input returns null.
        if (string==null||string.isEmpty()){
            return null;
        }
        string=string.replaceAll(" ","");
        String[] split = string.split("\n");
        List<String> list=new ArrayList<>();
        for (String r:split) {
            if (!StringUtils.isEmpty(r)){
                list.add(r);
            }
        }
        return list;
    }
}
