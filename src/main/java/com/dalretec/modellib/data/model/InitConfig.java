package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 应用初始化配置（sys/init.php）：取到的是 AppConfig；快速视频页只整体转交它
 */
public class InitConfig implements Serializable {
}
