/*
 * Lazily created singleton that collects build properties, identifiers from UserSession and
 * clipboard text, and is serialized by Gson under the SerializedName keys. The field initializers
 * run once, when the first instance is built, so values such as networkip, networktype or mac
 * reflect that moment and not later changes. newInstance retries oaid while it is empty and
 * re-reads the clipboard on every call. newInstance_v2 returns the same object without touching
 * either.
 */
package com.dalretec.modellib.data.model;

import app.AppContextProvider;

import util.UserSession;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * Private, so instances come only from the two factory methods.
     */
    private DeviceInfo() {
    }

    private static DeviceInfo deviceInfo;

    /**
     * 单例模式
     */
    public static DeviceInfo newInstance() {
        // The first call here also runs every field initializer below, each reading through
        // UserSession with the application context.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        // The initializer may have left oaid empty; each call retries until a non-empty value
        // appears, after which oaid is never refreshed.
        if(TextUtils.isEmpty(deviceInfo.oaid)) {
            deviceInfo.oaid = UserSession.getOaid(AppContextProvider.getContext());
        }
        // Runs on every call, so each newInstance overwrites clipContent with the current session
        // value.
        deviceInfo.setClipContent(UserSession.getClipContent(AppContextProvider.getContext()));
        return deviceInfo;
    }

    /**
     *  避免重复获取粘贴板
     */
    public static DeviceInfo newInstance_v2() {
        // Returns the cached object as it is; if this creates it, clipContent is still null.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }
    /**
     * 主板：  Mainboard
     */
    @SerializedName("mainboard")
    private String mainboard = Build.BOARD;

    /**
     * 系统启动程序版本号： version No.
     */
    @SerializedName("versionnumb")
    private String versionnumb = Build.BOOTLOADER;
    /**
     * 系统定制商
     */
    @SerializedName("syssupper")
    private String syssupper = Build.BRAND;
    /**
     * cpu指令集
     */
    @SerializedName("cpuinstrset1")
    private String cpuinstrset1 = Build.CPU_ABI;
    /**
     * cpu指令集2
     */
    @SerializedName("cpuinstrset2")
    private String cpuinstrset2 = Build.CPU_ABI2;
    /**
     * 显示屏参数
     */
    @SerializedName("dispparam")
    private String dispparam = Build.DISPLAY;
    /**
     * 无线电固件版本号
     */
    @SerializedName("firmversion")
    private String firmversion = Build.getRadioVersion();

    /**
     * Like the other UserSession-backed fields, this is read only once, when the singleton is
     * constructed.
     */
    @SerializedName("hardcode")
    private String hardcode = UserSession.getHardCode(AppContextProvider.getContext());

    /**
     * 设备IMEI 唯一标识码：
     */
    @SerializedName("imei")
    private String imei = UserSession.getImei(AppContextProvider.getContext());

    /**
     * 设备唯一标识 ：     device unique ID
     */
    @SerializedName("deviceid")
    private String deviceid = null;


    /**
     * 硬件名称：       hardware name
     */
    @SerializedName("hardname")
    private String hardname = Build.HARDWARE;

    /**
     * HOST：   HOST
     */
    @SerializedName("host")
    private String host = Build.HOST;

    /**
     * 修订版本列表
     */
    @SerializedName("buildid")
    private String buildid = Build.ID;
    /**
     * 设备名
     */
    @SerializedName("hardsupper")
    private String hardsupper = Build.DEVICE;

    /**
     * 系统版本号
     */
    @SerializedName("version")
    private String version = Build.VERSION.RELEASE;
    /**
     * 硬件序列号：  hardware series No.
     */
    @SerializedName("hardsn")
    private String hardsn = UserSession.getHardSn(AppContextProvider.getContext());
    /**
     * 手机制造商： Handset manufacturers
     */
    @SerializedName("phonesupper")
    private String phonesupper = Build.MANUFACTURER;
    /**
     * 描述build的标签
     */
    @SerializedName("buildtags")
    private String buildtags = Build.TAGS;
    /**
     * 构建时间
     */
    @SerializedName("times")
    private String times = String.valueOf(Build.TIME);
    /**
     * build类型  build type
     */
    @SerializedName("buildtype")
    private String buildtype = Build.TYPE;
    /**
     * 构建用户
     */
    @SerializedName("user")
    private String user = Build.USER;
    /**
     * 网络ip
     */
    @SerializedName("networkip")
    private String networkip = UserSession.getNetworkIp();

    /**
     * MAC地址
     */
    @SerializedName("mac")
    private String mac = UserSession.getMac(AppContextProvider.getContext());
    /**
     * 网络类型
     */
    @SerializedName("networktype")
    private String networktype = UserSession.getNetworkType(AppContextProvider.getContext());

    /**
     * Always serialized as an empty string, since nothing here assigns it.
     */
    @SerializedName("gateway")
    private String gateway = "";

    /**
     * Read once at construction; newInstance re-reads it only while it is empty.
     */
    @SerializedName("oaid")
    private String oaid = UserSession.getOaid(AppContextProvider.getContext());

    /**
     * Null until setClipContent or newInstance sets it, so default Gson output omits it until
     * then.
     */
    @SerializedName("clipContent")
    private String clipContent;

    /**
     * No setter exists here, so setparam stays null and default Gson output leaves it out.
     */
    @SerializedName("setparam")
    private String setparam;

    /**
     * A value set here lasts until the next newInstance call replaces it.
     */
    public void setClipContent(String clipContent) {
        this.clipContent = clipContent;
    }
}
