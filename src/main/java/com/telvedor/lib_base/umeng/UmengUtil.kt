/*
 * Turns integer codes from the app's screens into Umeng analytics event names and sends each one
 * through MobclickAgent.onEvent, using the shared mApplication context from lib_net. Each function
 * covers one screen or dialog. A caller picks a code and its when block maps that code to a fixed
 * event string. Codes a block does not list fall through silently, so nothing is sent and no error
 * is raised. The functions keep no state of their own, so they can be called in any order. Every
 * call depends only on the mApplication global and the Umeng SDK.
 */
package com.telvedor.lib_base.umeng

import com.umeng.analytics.MobclickAgent
import org.ixnorix.lib_net.mApplication

// 友盟开始事件统计

// 加载界面
fun UmengEventLoading(disagree : Boolean) {
    // 我同意
    if (!disagree) {
        // disagree false records the Agree event and true records Disagree, so a caller passes true
        // when the user refuses.
        MobclickAgent.onEvent(mApplication, "Loading_frame_Agree")
    } else {
        // 我拒绝
        MobclickAgent.onEvent(mApplication, "Loading_frame_Disagree")
    }
}
// 引导界面0
fun UmengEventGuide(type: Int) {
    // Only 0 (skip) and 1 (start) are mapped, so any other value, such as -1 or 2, records
    // nothing.
    when (type) {
        0 -> {
            // 跳过
            MobclickAgent.onEvent(mApplication, "Guide_Skip")
        }
        1 -> {
            // 开始
            MobclickAgent.onEvent(mApplication, "Guide_Start")
        }
    }
}

// 首页界面 1
fun UmengEventHome(type: Int) {
    // Codes 0 to 16 run without gaps. Call sites pass bare numbers, so renumbering any branch
    // would silently change which event existing callers report. A new event is safest as code 17.
    when (type) {
        0 -> {
            // 投屏助手
            MobclickAgent.onEvent(mApplication, "Home_Management")
        }
        1 -> {
            // 设置
            MobclickAgent.onEvent(mApplication, "Home_Setting")
        }
        2 -> {
            // 定义会员
            MobclickAgent.onEvent(mApplication, "Home_Customization")
        }
        3 -> {
            // 电刷信息
            MobclickAgent.onEvent(mApplication, "Home_Lnformation")
        }
        // Codes 4 to 9 all report device-management actions and share the Home_Management_ prefix
        // with code 0. For example, tapping the minus sign passes 7 and sends
        // Home_Management_Fewer.
        4 -> {
            // 设备切换
            MobclickAgent.onEvent(mApplication, "Home_Management_Switch")
        }
        5 -> {
            // 设备管理OK
            MobclickAgent.onEvent(mApplication, "Home_Management_OK")
        }
        6 -> {
            // 设备管理加号
            MobclickAgent.onEvent(mApplication, "Home_Management_Add")
        }
        7 -> {
            // 设备管理减号
            MobclickAgent.onEvent(mApplication, "Home_Management_Fewer")
        }
        8 -> {
            // 设备管理删除图标
            MobclickAgent.onEvent(mApplication, "Home_Management_Delete")
        }
        9 -> {
            // 设备管理界面
            MobclickAgent.onEvent(mApplication, "Home_Management_Management")
        }
        // Codes 10 and 11 are the two answers to the context reminder. A caller passes 10 when the
        // user chooses later and 11 when the user chooses to connect now.
        10 -> {
            // 情景提醒稍后
            MobclickAgent.onEvent(mApplication, "Home_ContextReminder_Later")
        }
        11 -> {
            // 情景提醒立即连接
            MobclickAgent.onEvent(mApplication, "Home_ContextReminder_Connect")
        }
        12 -> {
            // 连接状态连接热点
            MobclickAgent.onEvent(mApplication, "Home_ConnectionStatus_Connect")
        }
        13 -> {
            // 连接状态连接名称
            MobclickAgent.onEvent(mApplication, "Home_ConnectionStatus_Name")
        }
        14 -> {
            // 连接状态断开重新连接
            MobclickAgent.onEvent(mApplication, "Home_ConnectionStatus_Reconnect")
        }
        // Code 15 records the split screen moving down and code 16 records it moving up.
        15 -> {
            // 分屏向下
            MobclickAgent.onEvent(mApplication, "Home_CrossScreen_DOWN")
        }
        16 -> {
            // 分屏向上
            MobclickAgent.onEvent(mApplication, "Home_CrossScreen_UP")
        }
    }
}

// 导航菜单 2
fun UmengEventMenu(type: Int) {
    // Only the three menu tabs are mapped, in order: 0 home, 1 records, 2 brush.
    when (type) {
        0 -> {
            // 首页
            MobclickAgent.onEvent(mApplication, "Menu_Home")
        }
        1 -> {
            // 记录
            MobclickAgent.onEvent(mApplication, "Menu_Records")
        }
        2 -> {
            // 刷牙
            MobclickAgent.onEvent(mApplication, "Menu_Brush")
        }
    }
}

// 设备搜索界面 3
fun UmengEventEquipment(type : Int) {
    // The event names split by search outcome. Codes 2 and 3 carry Successful and codes 4 and 5
    // carry failed. A caller must therefore know the search result before choosing a code: after a
    // failed search, cancelling passes 5.
    when (type) {
        0 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_Back")
        }
        1 -> {
            // 重新搜索
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_SearchAgain")
        }
        2 -> {
            // 重置设备
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_Successful_Reset")
        }
        3 -> {
            // 稍后设置
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_Successful_Later")
        }
        4 -> {
            // 添加新设备
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_failed_NewDevice")
        }
        5 -> {
            // 取消
            MobclickAgent.onEvent(mApplication, "EquipmentSearch_failed_Cancel")
        }
    }
}

// 电刷信息界面 4
fun UmengEventInfomation (type : Int) {
    // Code 0 sends a DeviceInformation_ name, while codes 1 to 4 share the Lnformation_ prefix. A
    // report filtered by one prefix will not include the other.
    when (type) {
        0 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "DeviceInformation_Back")
        }
        1 -> {
            // 名称
            MobclickAgent.onEvent(mApplication, "Lnformation_Name")
        }
        2 -> {
            // 开始刷牙
            MobclickAgent.onEvent(mApplication, "Lnformation_StartBrushing")
        }
        3 -> {
            // 电刷重置
            MobclickAgent.onEvent(mApplication, "Lnformation_BrushReset")
        }
        // Only the confirming OK of the period setting is recorded. No code here sends an event
        // for opening that setting.
        4 -> {
            // 周期设置
            MobclickAgent.onEvent(mApplication, "Lnformation_PeriodSetting_OK")
        }
    }
}

// 姿态感知 5
fun UmengEventPosture (type : Int) {
    // Codes 0 and 1 are the two answers to the posture prompt. Code 2 is the back action.
    when (type) {
        0 -> {
            // 下次再说
            MobclickAgent.onEvent(mApplication, "Posture_SkipAtNextTime")
        }
        1 -> {
            // 立即开启
            MobclickAgent.onEvent(mApplication, "Posture_OK")
        }
        2 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "Posture_Back")
        }
    }
}

// 教学框 6
fun UmengEventTeaching (type : Int) {
    // Codes 0, 3 and 5 share the same Chinese label but send three different event names. The
    // caller's code alone decides which one is counted.
    when (type) {
        0 -> {
            // 完成
            MobclickAgent.onEvent(mApplication, "Teaching_Done")
        }
        1 -> {
            // 停止
            MobclickAgent.onEvent(mApplication, "Teaching_Stop")
        }
        2 -> {
            // 取消
            MobclickAgent.onEvent(mApplication, "Teaching_frame_Cancel")
        }
        3 -> {
            // 完成
            MobclickAgent.onEvent(mApplication, "Teaching_frame_Done")
        }
        4 -> {
            // OK
            MobclickAgent.onEvent(mApplication, "Teaching_frame_OK")
        }
        // Code 5 sends a Real-time_DeviceDisconnected_ name rather than a Teaching_ one, even
        // though it sits in this function.
        5 -> {
            // 完成
            MobclickAgent.onEvent(mApplication, "Real-time_DeviceDisconnected_Done")
        }
    }
}

/**
 * Codes come in pairs, one pair per reminder: 0/1 mouth washing, 2/3 tongue cleaning, 4/5
 * flossing. An even code records Yes and an odd code records No. So the code equals the topic
 * index times 2, plus 1 for No. Example: declining flossing gives 2*2+1 = 5.
 */
fun UmengEventOralFeminders (type :Int) {
    when (type) {
        0 -> {
            // 需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_MouthWashing_Yes")
        }
        1 -> {
            // 不需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_MouthWashing_No")
        }
        2 -> {
            // 需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_TongueCleaning_Yes")
        }
        3 -> {
            // 不需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_TongueCleaning_No")
        }
        4 -> {
            // 需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_Flossing_Yes")
        }
        5 -> {
            // 不需要
            MobclickAgent.onEvent(mApplication, "OralFeminders_Flossing_No")
        }
    }
}

// 定制界面 7
fun UmengEventCustomization (type : Int) {
    // Codes 1, 3 and 5 record opening the duration, mode and time pickers. Each is followed by its
    // confirming OK at 2, 4 and 6. Codes 7 to 9 are the three cleaning options and 10 is the final
    // save.
    when (type) {
        0 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "Customization_Back")
        }
        1 -> {
            // 时长
            MobclickAgent.onEvent(mApplication, "Customization_Duration")
        }
        2 -> {
            // OK
            MobclickAgent.onEvent(mApplication, "Customization_Duration_OK")
        }
        3 -> {
            // 模式
            MobclickAgent.onEvent(mApplication, "Customization_Mode")
        }
        4 -> {
            // OK
            MobclickAgent.onEvent(mApplication, "Customization_Mode_OK")
        }
        5 -> {
            // 时间
            MobclickAgent.onEvent(mApplication, "Customization_Time")
        }
        6 -> {
            // OK
            MobclickAgent.onEvent(mApplication, "Customization_Time_OK")
        }
        7 -> {
            // 牙齿美白
            MobclickAgent.onEvent(mApplication, "Customization_TeethWhitening")
        }
        8 -> {
            // 牙龈按摩清洁
            MobclickAgent.onEvent(mApplication, "Customization_GumMassage")
        }
        9 -> {
            // 刷舌清洁
            MobclickAgent.onEvent(mApplication, "Customization_TongueCleaning")
        }
        10 -> {
            // 保存
            MobclickAgent.onEvent(mApplication, "Customization_Save")
        }
    }
}

// 清洁设置 8
fun UmengEventCleanSettings (type : Int) {
    // Codes 0 and 2 are both back actions. Code 0 sends Setting_Back for the settings screen, and
    // code 2 sends the clean-settings sub-page's own back event.
    when (type) {
        0 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "Setting_Back")
        }
        1 -> {
            // 清洁设置
            MobclickAgent.onEvent(mApplication, "Setting_CleanSettings")
        }
        2 -> {
            // 返回
            MobclickAgent.onEvent(mApplication, "Setting_CleanSettings_Back")
        }
        3 -> {
            // 牙菌斑处理
            MobclickAgent.onEvent(mApplication, "Setting_CleanSettings_Plague")
        }
        4 -> {
            // 清洁灵敏度
            MobclickAgent.onEvent(mApplication, "Setting_CleanSettings_Sensitivity")
        }
    }
}

// 设置界面 9
fun UmengEventSetting (type : Int) {
    // Codes 0 to 2 are the three reminder toggles and 3 to 8 the remaining menu entries. Every
    // name carries the Setting_ prefix.
    when (type) {
        0 -> {
            // 舌苔清洁
            MobclickAgent.onEvent(mApplication, "Setting_TongueCleaning")
        }
        1 -> {
            // 漱口
            MobclickAgent.onEvent(mApplication, "Setting_MouthWashing")
        }
        2 -> {
            // 使用牙线提醒
            MobclickAgent.onEvent(mApplication, "Setting_Flossing")
        }
        3 -> {
            // 昼夜模式
            MobclickAgent.onEvent(mApplication, "Setting_Day_and_Night")
        }
        4 -> {
            // 语言
            MobclickAgent.onEvent(mApplication, "Setting_Language")
        }
        // Code 4 records opening the language choice and code 5 records confirming it. A change
        // that is abandoned shows only the code 4 event.
        5 -> {
            // 语言OK
            MobclickAgent.onEvent(mApplication, "Setting_Language_OK")
        }
        6 -> {
            // 新手引导
            MobclickAgent.onEvent(mApplication, "Setting_BeginnerGuide")
        }
        7 -> {
            // 帮助台
            MobclickAgent.onEvent(mApplication, "Setting_HelpDesk")
        }
        8 -> {
            // 关于
            MobclickAgent.onEvent(mApplication, "Setting_About")
        }
    }
}

// 关于界面 10
fun UmengEventAbout (type : Int) {
    // Code 2 sends a PrivacySettings_ name, so it is grouped apart from the two About_ events in
    // reports.
    when (type) {
        0 -> {
            // 隐私设置
            MobclickAgent.onEvent(mApplication, "About_PrivacySettings")
        }
        1 -> {
            // 固件升级
            MobclickAgent.onEvent(mApplication, "About_FirmwareUpgrade")
        }
        2 -> {
            // 用户体验
            MobclickAgent.onEvent(mApplication, "PrivacySettings_UserExperience")
        }
    }
}

// 刷牙设置 11
fun UmengEventBrush (type :Int) {
    // Codes 0 to 3 map in order to priority orders A to D. For example, choosing order C passes 2.
    when (type) {
        0 -> {
            // 优先级A
            MobclickAgent.onEvent(mApplication, "BrushSeting_Order_A")
        }
        1 -> {
            // 优先级B
            MobclickAgent.onEvent(mApplication, "BrushSeting_Order_B")
        }
        2 -> {
            // 优先级C
            MobclickAgent.onEvent(mApplication, "BrushSeting_Order_C")
        }
        3 -> {
            // 优先级D
            MobclickAgent.onEvent(mApplication, "BrushSeting_Order_D")
        }
        4 -> {
            // 设置
            MobclickAgent.onEvent(mApplication, "Setting_Day_and_Night")
        }
    }
}

// 记录界面 12
fun UmengEventRecords (type : Int) {
    // Codes 0 to 6 are record-view events. Codes 7 to 13 send SystemPrompt_ names for connection
    // dialogs, which lets callers report those prompts through this function.
    when (type) {
        0 -> {
            // 日
            MobclickAgent.onEvent(mApplication, "Records_Day")
        }
        1 -> {
            // 月
            MobclickAgent.onEvent(mApplication, "Records_Moon")
        }
        2 -> {
            // 日日期选择
            MobclickAgent.onEvent(mApplication, "Records_Day_DaySelection")
        }
        3 -> {
            // 日报告查看
            MobclickAgent.onEvent(mApplication, "Records_Day_Report-to-view")
        }
        4 -> {
            // 日提醒查看
            MobclickAgent.onEvent(mApplication, "Records_Day_Remind-to-view")
        }
        5 -> {
            // 月月选择
            MobclickAgent.onEvent(mApplication, "Records_Moon_MoonSelection")
        }
        6 -> {
            // 月报告查看
            MobclickAgent.onEvent(mApplication, "Records_Moon_Report-to-view")
        }
        // Codes 7 and 8 answer the device-disconnected prompt and code 9 cancels the connecting
        // prompt.
        7 -> {
            // 重新连接
            MobclickAgent.onEvent(mApplication, "SystemPrompt_DeviceDisconnected_Reconnect")
        }
        8 -> {
            // 取消
            MobclickAgent.onEvent(mApplication, "SystemPrompt_DeviceDisconnected_Cancel")
        }
        9 -> {
            // 取消
            MobclickAgent.onEvent(mApplication, "SystemPrompt_Connecting_Cancel")
        }
        // Codes 10 to 13 answer the connection-lost prompt. Codes 10 and 11 cover the case with a
        // brush, and 12 and 13 the NoBrush variant. Within each pair, later and reconnect sit in
        // opposite order: 10 is later but 12 is reconnect.
        10 -> {
            // 稍后连接
            MobclickAgent.onEvent(mApplication, "SystemPrompt_Lose_Connect_Later")
        }
        11 -> {
            // 重新连接
            MobclickAgent.onEvent(mApplication, "SystemPrompt_Lose_Reconnect")
        }
        12 -> {
            // 重新连接
            MobclickAgent.onEvent(mApplication, "SystemPrompt_Lose_NoBrush_Reconnect")
        }
        13 -> {
            // 稍后连接
            MobclickAgent.onEvent(mApplication, "SystemPrompt_Lose_NoBrush_Later")
        }
    }
}
