/*
 * Holds shared string constants used as keys; SPFileName groups the names used for stored
 * settings.
 */
package com.jaldalin.ytqg.model.utils;

public class Constants {

    public static final String UM_CHANNEL = "um_channel";                        //友盟渠道
    public static final String SP_INTO = "isInto";                                //是否进过漫画详情

    //配置文件名与数据键
    public static final class SPFileName {
        public static final String FIRST_INTO = "FirstInto";                    //是否第一次进入app
        public static final String CHANNEL = "channel";
    }
}
