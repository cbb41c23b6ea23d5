// Stand-in for PictureSelector's Constants, which the served v3.11.1 does not hold (the code names an older API):
// written from VideoRecordActivity's calls, over the served library where it can.
package com.luck.picture.lib.config;

import java.io.File;

import app.AppContext;

/**
 * 拍摄与图片文件的存放目录（应用的外部文件目录，没有时用内部目录）
 */
public class Constants {

    /** 以 / 结尾 */
    public static String getBaseFolder() {
        File dir = AppContext.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppContext.getContext().getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** 基础目录下 folder 里的 name，folder 不存在时建好 */
    public static String getPath(String folder, String name) {
        File dir = new File(getBaseFolder() + folder);
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
