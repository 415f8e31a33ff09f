/*
 * Constants for the umeng platform entry: the name and version labels, the class whose presence
 * Entry checks before init, and the manifest meta-data keys and init-parameter keys it reads.
 */
package com.ec.union.umeng;

public class Config {
    //平台名称
    public static final String PLATFORM_NAME = "umeng";
    //sdk版本
    public static final String PLATFORM_VER = "default.nosdk";
    //Main Class
    public static final String CLS_NM = "com.umeng.commonsdk.UMConfigure";
    //类不存在错误提示
    public static final String AD_MAIN_CLS_NOT_EXIST = "找不到jar主类...";


    //必选参数key定义
    //友盟AppKey
    public static final String UMENG_APPKEY = "UMENG_APPKEY";
    //友盟渠道号
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    //配置key定义
    //appKey
    public static final String APP_KEY = "appKey";
    //是否为调试
    public static final String IS_DEBUG = "isDebug";

    /**
	 * sdk需要的permission列表
	 */
    public static final String[] PLATFORM_PERMISSION = {
    };
}
