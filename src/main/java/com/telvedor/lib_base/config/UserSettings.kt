/*
 * Holds app-wide settings as mutable properties of the nested Account object, each delegated to
 * Preference with a string key and a default, so reads and writes go through Preference instead of
 * a field here. Each property's type follows its default, giving String, Boolean and Int entries.
 */
package com.telvedor.lib_base.config

import org.ixnorix.lib_net.config.Preference

/**
 * 配置共享数据
 */
object UserSettings {
    /**
     * 与注册登录无关
     */
    object Account {
        var bleName by Preference("BleName", "")
        /**
         * The string passed to Preference is the lookup key, not the property name. bleMac uses
         * BleMAC, so renaming the property keeps the key, but editing the string changes it.
         */
        var bleMac by Preference("BleMAC", "")
        var bleShowName by Preference("BleShowName", "")
        var bleList by Preference("BleList", "")

        var BLE_RAMON_CODE by Preference("BLE_RAMON_CODE", "")

        var WHITENING_30 by Preference("WHITENING_30", false) // 美白模式关闭／未运行
        var MASSAGE_30 by Preference("MASSAGE_30", false) // 按摩模式关闭／未运行
        var CLEANING_10 by Preference("CLEANING_10", false) // 清洁模式关闭／未运行

        var CLEANING_OPEN by Preference("CLEANING_OPEN", false) // 清洁模式关闭／未运行
        var WASHING_OPEN by Preference("WASHING_OPEN", false) // 漱口水泵关闭／未运行
        var FLOSSING_OPEN by Preference("FLOSSING_OPEN", false) // 冲牙关闭／未运行
        var DAYNIAGT_OPEN by Preference("DAYNIAGT_OPEN", false) // 日夜益生菌关闭／未运行
        var MUSIC_OPEN by Preference("MUSIC_OPEN", false)

        var BLE_MAIN_DATA by Preference("BLE_MAIN_DATA","")

        var BRUSH_INPORT_LEFT_TOP by Preference("BRUSH_INPORT_LEFT_TOP", 0)
        var BRUSH_INPORT_RIGHT_TOP by Preference("BRUSH_INPORT_RIGHT_TOP", 0)
        var BRUSH_INPORT_LEFT_BOTTOM by Preference("BRUSH_INPORT_LEFT_BOTTOM", 0)
        var BRUSH_INPORT_RIGHT_BOTTOM by Preference("BRUSH_INPORT_RIGHT_BOTTOM", 0)

        var LANGUAGE by Preference("LANGUAGE", -1)

        var CUS_MODE by Preference("CUS_MODE", "Clean")
        /**
         * Duration and time are kept as strings such as 21 and 2, so callers must parse them
         * before any numeric use.
         */
        var CUS_DURATION by Preference("CUS_DURATION", "21")
        var CUS_TIME by Preference("CUS_TIME", "2")

        var STEP_TIP_OPEN by Preference("STEP_TIP_OPEN",false) /*蓝牙分步提示第一步*/

        var BRUSH_DEVIICE_DAYS by Preference("BRUSH_DEVIICE_DAYS",0)

        var IS_USER_PRIVACY by Preference("IS_USER_PRIVACY",false)

        var BRUSH_INPORT_START_AREA by Preference("BRUSH_INPORT_START_AREA", 1)

    }

}
