package com.braronix.library_camera.camera.utils;

import android.content.res.Resources;

import com.braronix.library_camera.camera.gpufilter.utils.AppUtils;

import java.io.InputStreamReader;
import java.io.Reader;

public class OpenGlUtils {

    /**
     * Reads a whole text file from the app's assets. Returns null if opening or reading throws,
     * never partial text. "\r\n" line endings become "\n".
     */
    public static String uRes(String path) {
        // 自定义的读取文本资源的工具方法
        // 得到原生资源管理器
        Resources r = AppUtils.getApplicationContext().getResources();
        StringBuilder result = new StringBuilder();
        // The reader decodes across the buffer's edges and is closed however reading ends.
        try (Reader is = new InputStreamReader(r.getAssets().open(path))) {
            char[] buf = new char[1024];
            int len = 0;
            // read returns -1 at end of stream. Otherwise len is how many chars of buf were
            // filled, and only those are appended.
            while (-1 != (len = is.read(buf))) {
                result.append(buf, 0, len);
            }
        } catch (Exception e) {
            return null;
        }
        // 将所有"\r\n"回车换行符替换为"\n"
        return result.toString().replaceAll("\\r\\n", "\n");
    }
}
