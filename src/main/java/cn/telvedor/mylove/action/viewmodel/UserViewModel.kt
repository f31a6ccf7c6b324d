/*
 * Connects the UI to one repository that handles devices, reports, reminders, user settings and
 * remote lookups, with one method for each operation. Read methods run the suspending repository
 * call inside emit and return a LiveData for the caller to observe. Write methods run inside
 * launch and return nothing, so the caller gets no signal when a write finishes. Report, reminder
 * and setting queries read the MAC from UserSettings.Account.bleMac inside their block instead of
 * taking it as a parameter, so that value decides which device the results belong to.
 */
package cn.telvedor.mylove.action.viewmodel

import androidx.lifecycle.LiveData

import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.action.entity.HelpModel
import cn.telvedor.mylove.action.entity.SuportDeviceModel
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.action.repository.UserRepository

import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.LGary

import org.ixnorix.lib_net.entity.TokenModel

/**
 * The injected repository is the only data source, and apart from the battery fields the view
 * model keeps no results of its own.
 */
class UserViewModel(private val mUserRepository: UserRepository) : BaseViewModel() {
    // Battery tracking of the connected brush; HomeBleListener resets both on each connect.
    var lastBattery = -1
    val battMins: MutableList<Int> = ArrayList()
    /**
     * 获取Token
     */
    fun getToken(): LiveData<TokenModel> = emit {
        mUserRepository.getToken()
    }

    /**
     * 获取升级文件信息
     */
    fun getFileInfo(identifyCode: String, version: String, area: String, deviceModel: String): LiveData<FileModel> =
        emit {
            mUserRepository.getFileInfo(identifyCode, version, area, deviceModel)
        }

    /**
     * 设备保存
     */
    fun saveLocalDevice(user: DeviceDto) {
        launch {
            mUserRepository.getLocalDevices()
                .also {
                    LGary.e("xx", "1 deviceList ${it.size}")
                }
                .filter {
                    // Devices are matched only by deviceMac. For example, if a device with MAC AA
                    // is already stored and user also has MAC AA, the filtered list is non-empty,
                    // so nothing is saved and no event is posted, even if other fields differ.
                    // Changes to an existing device go through updateLocalDevice.
                    it.deviceMac == user.deviceMac
                }
                .let {
                    if (it.isEmpty()) {
                        LGary.e("xx", "3 deviceList 保存")
                        mUserRepository.saveLocalDevice(user)
                        // The event is posted only after the save call returns, and only when the
                        // MAC is new.
                        LiveBus.default.postEvent("DEVICE_ADD_EVENT", user)
                    }
                }
        }
    }

    /**
     * 设备列表获取
     */
    fun getLocalDevices(): LiveData<List<DeviceDto>> = emit {
        mUserRepository.getLocalDevices()
    }

    /**
     * 删除本地设备
     */
    fun deleteLocalDevice(user: DeviceDto) {
        launch {
            // Deletes using the whole DTO, while deleteOneDevice below deletes by MAC string
            // alone.
            mUserRepository.deleteLocalDevice(user)
        }
    }

    /**
     * 删除本地一个设备
     */
    fun deleteOneDevice(mac: String) {
        launch {
            mUserRepository.deleteOneDevice(mac)
        }
    }

    /**
     * 获取本地一个设备
     */
    fun getLocalOneDevices(mac: String): LiveData<DeviceDto?> = emit {
        // The result type is nullable, so observers must handle a MAC that has no stored device.
        mUserRepository.getLocalOneDevices(mac)
    }

    /**
     * 更新本地设备
     */
    fun updateLocalDevice(user: DeviceDto) {
        launch {
            mUserRepository.updateLocalDevice(user)
        }
    }


    /**
     * 帮助及常见问题获取
     */
    fun getHelpList(language: String, deviceModel: String): LiveData<HelpModel> = emit {
        mUserRepository.getHelpList(language, deviceModel)
    }

    /**
     * 获取支持的设备信息列表
     */
    fun getSuportDeviceInfoList(area: String): LiveData<SuportDeviceModel> = emit {
        mUserRepository.getSuportDeviceInfoList(area)
    }

    /**
     * 本地报告获取
     */
    fun getLocalReport(): LiveData<List<ReportDto>> = emit {
        // Uses the one-argument repository getReport with only the current MAC, unlike
        // getReport(nowDate) below, which also passes a date.
        mUserRepository.getReport(UserSettings.Account.bleMac)
    }

    /**
     * 本地报告获取
     */
    fun getReportByTop(): LiveData<ReportDto?> = emit {
        mUserRepository.getReportByTop(UserSettings.Account.bleMac)
    }

    /**
     * 本地报告保存
     */
    fun saveLocalReport(reportDto: ReportDto) {
        launch {
            mUserRepository.saveReport(reportDto)
        }
    }

    /**
     * 本地报告按日期获取
     */
    fun getLocalReportByDay(startDate: String, nowDate: String): LiveData<List<ReportDto>> = emit {
        // Both date strings are passed through unchanged, so their format is whatever the
        // repository query expects.
        mUserRepository.getLocalReportByDay(startDate, nowDate, UserSettings.Account.bleMac)
    }

    /**
     * 本地报告获取7天
     */
    fun getLocalReportBy7Day(startDate: String, nowDate: String): LiveData<List<ReportDto>> = emit {
        mUserRepository.getLocalReportBy7Day(startDate, nowDate, UserSettings.Account.bleMac)
    }

    /**
     * 获取提醒
     */
    fun getRemind(startDate: String, nowDate: String): LiveData<List<RemindDto>> = emit {
        mUserRepository.getRemind(startDate, nowDate, UserSettings.Account.bleMac)
    }

    /**
     * 保存提醒
     */
    fun saveRemind(remindDto: RemindDto) {
        launch {
            mUserRepository.saveRemind(remindDto)
        }
    }
    /**
     * 本地报告获取
     */
    fun getReport(nowDate:String): LiveData<List<ReportDto>> = emit {
        LGary.e("xx","nowDate $nowDate")
        // Calls the two-argument repository overload with the date first and the current MAC
        // second.
        mUserRepository.getReport(nowDate,UserSettings.Account.bleMac)
    }

    /**
     * 删除报告
     */
    fun deleteLocalReport(user: ReportDto) {
        launch {
            mUserRepository.deleteLocalReport(user)
        }
    }

    /**
     * 删除本地报告
     */
    fun deleteReport(mac: String) {
        launch {
            // Deletes reports for the MAC given by the caller, not for the current bleMac.
            mUserRepository.deleteReport(mac)
        }
    }


    /**
     * 隐私协议获取
     */
    fun getPrivacySetting(language: String): LiveData<SuportDeviceModel> = emit {
        mUserRepository.getPrivacySetting(language)
    }

    /**
     * 修改本地设置
     */
    fun updateUserSetting(settingDto: CusUserSettingDto) {
        launch {
            // Loads settings for the current bleMac, not for settingDto.deviceMac. If the two
            // differ, the current device's settings are removed while the new setting is stored
            // under its own MAC.
            val settingList = mUserRepository.getUserSettingList(UserSettings.Account.bleMac)
            settingList.forEach {
                // All deletes finish in this coroutine before the save, so the new setting is
                // never among the rows removed. An empty list deletes nothing.
                mUserRepository.delUserSetting(it)
            }
             settingList.filter {
                it.deviceMac == settingDto.deviceMac
            }.also {
                 // settingDto is saved whether or not any deleted setting had its deviceMac, and
                 // also when the stored list was empty.
                 mUserRepository.saveUserSetting(settingDto)
            }
        }
    }

    /**
     * 获取本地用户设置
     */
    fun getUserSettingInfo(): LiveData<CusUserSettingDto?> = emit {
        // The result type is nullable, so observers must handle the case where the current MAC has
        // no setting.
        mUserRepository.getUserSetting(UserSettings.Account.bleMac)
    }

    /**
     * 删除设备设置
     */
    fun delUserSettingInfo(mac: String) {
        launch {
            // Uses the MAC-based delete overload, unlike the DTO-based delete in
            // updateUserSetting.
            mUserRepository.delUserSetting(mac)
        }
    }
}
