/*
 * Defines string constants used as keys; each is a compile-time const, so its value is inlined
 * wherever it is used. Callers match on the string value, not the Kotlin name. Changing a value
 * therefore orphans anything stored under the old string, while renaming a constant is harmless.
 * All values here are distinct, so no two constants share a key.
 */
package com.telvedor.lib_base.config

object UserConstant {
    const val IS_USER_PRIVACY: String = "IS_USER_PRIVACY"//用户是否同意隐私协议

    const val LANGUAGE: String = "LANGUAGE" //语言

    const val BATTERY_NUM_EVENT: String = "BATTERY_NUM_EVENT"//电量显示
    const val BATTERY_NUM_EVENT2: String = "BATTERY_NUM_EVENT2"//电量显示2
    /**
     * The value is camel case and differs from the constant name, so search by the string when
     * tracing where the key is used.
     */
    const val BLE_NAME: String = "BleName"//BLE名称

    /**
     * The value differs from BLE_NAME's, so a display name and the raw name can be kept side by
     * side.
     */
    const val BLE_SHOW_NAME: String = "BleShowName"//BLE显示名称

    const val BLE_MAC: String = "BleMAC"//BLE 的MAC

    const val BLE_LIST: String = "BleList" //蓝牙名称列表

    const val DAYNIAGT_OPEN: String = "DAYNIAGT_OPEN"//白天夜晚设置

    const val CUS_MODE: String = "CUS_MODE" //自定义模式  标准 ,敏感，柔和，自我定义

    const val CUS_DURATION: String = "CUS_DURATION" //自定义时长


    /**
     * The key is separate from CUS_DURATION, so writing the combined time leaves the plain
     * duration untouched.
     */
    const val CUS_TIME: String = "CUS_TIME" //自定义时长拼接
    const val MASSAGE_30: String = "MASSAGE_30" //按摩30天
    const val WHITENING_30: String = "WHITENING_30"//美白30天
    const val FLOSSING_OPEN: String = "FLOSSING_OPEN"
    const val BRUSH_REPORT: String = "BRUSH_REPORT"  //整体上报的信息

    const val BRUSH_DEVIICE_DAYS: String = "BRUSH_DEVIICE_DAYS"  //周期天数

    const val BRUSH_INPORT_LEFT_TOP: String = "BRUSH_INPORT_LEFT_TOP"  //标注数据左上
    const val BRUSH_INPORT_LEFT_BOTTOM: String = "BRUSH_INPORT_LEFT_BOTTOM"  //标注数据左下
    const val BRUSH_INPORT_RIGHT_TOP: String = "BRUSH_INPORT_RIGHT_TOP"  //标注数据右上
    const val BRUSH_INPORT_RIGHT_BOTTOM: String = "BRUSH_INPORT_RIGHT_BOTTOM"  //标注数据右下
    const val BRUSH_INPORT_START_AREA: String = "BRUSH_INPORT_START_AREA"  //标注数据开始区域

    const val CLEANING_OPEN: String = "CLEANING_OPEN"  //杀菌
    const val CLEANING_10: String = "CLEANING_10"  //杀菌10天


    const val STEP_TIP_OPEN: String = "STEP_TIP_OPEN"  //步骤引导提示

    const val WASHING_OPEN: String = "WASHING_OPEN"  //冲洗提示

    const val DEVIICE_UPDATE_NUM_EVENT: String = "DEVIICE_UPDATE_NUM_EVENT"  //初次同步返回的日志条目数


    const val DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT: String = "DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT"  //同步日志的 整体上报信息 格式化之前

    const val DEVIICE_SYNC_DATA_EVENT: String = "DEVIICE_SYNC_DATA_EVENT"  //同步日志的事件 格式化之前

    const val DEVIICE_SYNC_DATA_END_EVENT: String = "DEVIICE_SYNC_DATA_END_EVENT"  //同步日志结束的事件

    /**
     * The value differs from DEVIICE_SYNC_DATA_END_EVENT's, so the two end signals never match
     * each other.
     */
    const val DEVIICE_SYNC_DATA_END_EVENT2: String = "DEVIICE_SYNC_DATA_END_EVENT2"  //手动判断结束标志


    const val DEVIICE_ANIM_TEST_EVENT: String = "DEVIICE_ANIM_TEST_EVENT"
    const val DEVIICE_ANIM_SEND_EVENT: String = "DEVIICE_ANIM_SEND_EVENT"
    const val DEVIICE_ADD_EVENT: String = "DEVIICE_ADD_EVENT"

    /**
     * The value drops the USER part of the constant name, so any code that uses the literal string
     * must spell it as shown.
     */
    const val BLE_RAMON_USER_CODE: String = "BLE_RAMON_CODE"  //加密key

    const val DEVIICE_VIEW_BG_EVENT: String = "DEVIICE_VIEW_BG_EVENT"
    const val DEVIICE_UPDATE_CONNECT: String = "DEVIICE_UPDATE_CONNECT"
    const val MUSIC_OPEN: String = "MUSIC_OPEN"  //mp3播放
    const val BLE_MAIN_DATA: String = "BLE_MAIN_DATA"  //主界面的集合


}
