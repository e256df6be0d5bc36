package com.braronix.library_camera.camera.utils;

import android.content.res.Resources;

import com.braronix.library_camera.camera.gpufilter.utils.AppUtils;

import java.io.InputStream;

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
        try {
            InputStream is = r.getAssets().open(path);
            byte[] buf = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream. Otherwise len is how many bytes of buf were
            // filled, and only those are decoded.
            while (-1 != (len = is.read(buf))) {
                String text = new String(buf, 0, len);
                result.append(text);
            }
        } catch (Exception e) {
            return null;
        }
        // 将所有"\r\n"回车换行符替换为"\n"
        return result.toString().replaceAll("\\r\\n", "\n");
    }
}
