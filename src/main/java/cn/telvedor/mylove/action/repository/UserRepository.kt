/*
 * Gives callers one entry point for remote calls through UserApi and for local reads and writes
 * through the device, report, remind and user-setting DAOs. Every method is a one-line suspend
 * delegation with no caching, retry or mapping. Exceptions from Retrofit or the DAOs therefore
 * reach the caller unchanged, and every call must run inside a coroutine. The remote side and the
 * local side share no state.
 */
package cn.telvedor.mylove.action.repository

import cn.telvedor.mylove.action.dao.DeviceDao
import cn.telvedor.mylove.action.dao.RemindDao
import cn.telvedor.mylove.action.dao.ReportDao
import cn.telvedor.mylove.action.dao.UserSettingDao
import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.action.entity.HelpModel
import cn.telvedor.mylove.action.entity.SuportDeviceModel
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.action.net.UserApi
import org.ixnorix.lib_net.entity.TokenModel

/**
 * All five dependencies come in through the constructor, and the class holds no other state.
 */
class UserRepository(
    private val mUserApi: UserApi,
    private val mDeviceDao: DeviceDao,
    private val mReportDao: ReportDao,
    private val mRemindDao: RemindDao,
    private val mUserSettingDao: UserSettingDao
) {

    /**
     * Fetches the token from the server on every call; nothing here stores it, so a caller that
     * needs it again must keep it.
     */
    suspend fun getToken(): TokenModel {
        return mUserApi.getToken()
    }

    /**
     * The four Strings are passed on in the same order, as identifyCode, version, area and
     * deviceModel; since all of them are String, the compiler would not catch swapped arguments.
     */
    suspend fun getFileInfo(identifyCode:String,version:String,area:String,deviceModel:String): FileModel {
        return mUserApi.getFileInfo(identifyCode,version,area,deviceModel)
    }

//    数据储存---------------------------------------------------------------------------------
    //保存device
    suspend fun saveLocalDevice(user: DeviceDto) = mDeviceDao.insertAll(user)

    //获取本地device列表
    suspend fun getLocalDevices() = mDeviceDao.getAll()

    //获取本地单个device
    suspend fun getLocalOneDevices(mac: String) = mDeviceDao.getDevieceOne(mac)

    //删除本地device
    suspend fun deleteLocalDevice(user: DeviceDto) = mDeviceDao.deleteAll(user)

    //删除本地单个device
    suspend fun deleteOneDevice(mac: String) = mDeviceDao.deleteOne(mac)

    //修改本地device
    suspend fun updateLocalDevice(user: DeviceDto) = mDeviceDao.updateOne(user)

//    产品信息存储---------------------------------------------------------------------------------

    //获取帮助列表
    suspend fun getHelpList(language:String,deviceModel:String): HelpModel {
        // language goes first and deviceModel second, matching UserApi.getHelpInfo; both are
        // String, so a wrong order would still compile.
        return mUserApi.getHelpInfo(language,deviceModel)
    }

    //获取support列表
    suspend fun getSuportDeviceInfoList(area:String): SuportDeviceModel {
        // The area string is forwarded unchanged as the area query parameter.
        return mUserApi.getSuportDeviceInfo(area)
    }

    //    报告---------------------------------------------------------------------------------
    //保存 report
    suspend fun saveReport(reportDto: ReportDto) = mReportDao.insertAll(reportDto)

    //获取 report列表
    suspend fun getReport(deviceMac: String) = mReportDao.getAll(deviceMac)

    //获取最新的 report
    suspend fun getReportByTop(deviceMac: String) = mReportDao.getLocalReportNew(deviceMac)

    //获取本地report列表 --按天
    suspend fun getLocalReportByDay(startDate:String,nowDate:String,deviceMac: String) = mReportDao.getLocalReportByDay(startDate,nowDate,deviceMac)

    //获取本地report列表 --按周
    suspend fun getLocalReportBy7Day(startDate:String,nowDate:String,deviceMac: String) = mReportDao.getLocalReportBy7Day(startDate,nowDate,deviceMac)

    //    青少年模式 提醒---------------------------------------------------------------------------------
    //获取本地提醒列表
    suspend fun getRemind(startDate:String,nowDate:String,deviceMac: String) = mRemindDao.getLocalRemindNew(startDate,nowDate,deviceMac)

    //保存 提醒
    suspend fun saveRemind(remindDto: RemindDto) = mRemindDao.insertAll(remindDto)


    /**
     * 获取单次的报告--by date
     * */
    suspend fun getReport(nowDate:String,deviceMac: String) = mReportDao.getReport(nowDate,deviceMac)

    //删除本地report
    suspend fun deleteLocalReport(user: ReportDto) = mReportDao.deleteAll(user)

    //删除本地report --按mac
    suspend fun deleteReport(mac: String) = mReportDao.delete(mac)

    //获取support隐私政策
    suspend  fun getPrivacySetting(area:String): SuportDeviceModel {
        // The value named area here is sent as the lang query parameter of the privacy-document
        // request.
        return mUserApi.getPrivacySetting(area)
    }

//    用户设置
    //保存 用户设置
    suspend fun saveUserSetting(settingDto: CusUserSettingDto) = mUserSettingDao.insertAll(settingDto)
    /**
     * Update, insert and delete-by-entity all hand the given entity to mUserSettingDao; how
     * conflicts or missing rows behave is decided by the DAO.
     */
    suspend fun updateUserSetting(settingDto: CusUserSettingDto) = mUserSettingDao.updateOne(settingDto)
    suspend fun delUserSetting(settingDto: CusUserSettingDto) = mUserSettingDao.deleteAll(settingDto)
    /**
     * This overload deletes by device MAC instead of by entity; the argument type selects which
     * DAO method runs.
     */
    suspend fun delUserSetting(deviceMac: String) = mUserSettingDao.delete(deviceMac)
    /**
     * getUserSetting and getUserSettingList both take the device MAC and differ only in which DAO
     * query they call.
     */
    suspend fun getUserSetting(deviceMac: String) = mUserSettingDao.getLocalSetting(deviceMac)
    suspend fun getUserSettingList(deviceMac: String) = mUserSettingDao.getAll(deviceMac)
}
