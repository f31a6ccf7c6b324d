/*
 * Decodes BLE frames that arrive already split into a list of two-digit hex byte strings, keeping
 * parser state in top-level vars. For live brushing frames of type "02", the two-argument
 * inComeDataing parses each field and passes them all to a BleDataListener, while the one-argument
 * overload only tracks the region byte. inComeSyncDataing handles stored records. Record 0 is a
 * header that gives the record count and a base wall-clock time, and every later record is
 * timestamped from that base and posted on LiveBus as a ReportModel. The header must therefore be
 * processed before the records it describes.
 */
package com.telvedor.lib_base.ble

import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary

/**
 * Region from the last live frame, passed to the listener; it changes only when a nonzero value
 * that differs from the stored one arrives.
 */
var area = 0
/**
 * Region tracked by the one-argument inComeDataing, kept apart from area.
 */
var areaMain = 0

/*主动获取数据的条数*/
var reportDataCount = 0
/*主动获取数据时记录过程中的时间*/
var reportTimeTemp = 0L

/**
 * Byte 6 is parsed as decimal rather than hex, so only digit characters are accepted; "03" gives
 * 3, and a value holding letters throws NumberFormatException.
 */
fun inComeDataing(dataString: List<String>) {
    LGary.e("BleDataDoing", "当前区域--> areaMain $areaMain 设备实时 ${dataString[6]}")
    // A zero region byte leaves the stored value as it is, so the last nonzero region persists.
    if (dataString[6].toInt() != 0 && dataString[6].toInt() != 0) {
        if (areaMain != dataString[6].toInt()) {
            areaMain = dataString[6].toInt()
        }
    }
}

/**
 * 刷牙过程中回调
 */
fun inComeDataing(dataString: List<String>, bleDataListener: BleDataListener) {
    LGary.e("BrushLiveActivity", "inComeDataing---------------------------->>>> ${dataString[2]}")
    // Only type "02" is decoded; any other frame type is dropped without a callback.
    when (dataString[2]) {
        "02" -> {
            //刷牙中
            val battery = getIntDataFor16(dataString[4])
            LGary.e("BleDataDoing", "电池电量--> $battery")

            val mode = getIntDataFor16(dataString[5])
            LGary.e("BleDataDoing", "当前模式--> $mode")

            LGary.e("BleDataDoing", "当前区域--> area $area 设备实时 ${dataString[6]}")
            // A zero region byte keeps the previous area, so the listener still gets the last
            // known region rather than 0.
            if (dataString[6].toInt() != 0 && dataString[6].toInt() != 0) {
                if (area != dataString[6].toInt()) {
                    area = dataString[6].toInt()
                    when (area) {
                        1 -> {
                            LGary.e("BrushLiveActivity", "左上/...")
                        }
                        2 -> {
                            LGary.e("BrushLiveActivity", "右上/...")
                        }
                        3 -> {
                            LGary.e("BrushLiveActivity", "左下/...")
                        }
                        4 -> {
                            LGary.e("BrushLiveActivity", "左下/...")
                        }
                    }
                }
            }

            val areaTime = getIntDataFor16(dataString[7])
            LGary.e("BleDataDoing", "当前区域时间--> $areaTime")

            val modeWorkTime = getIntDataFor16(dataString[8])
            LGary.e("BleDataDoing", "当前模式工作时间--> $modeWorkTime")

            val modeTotalTime = getIntDataFor16(dataString[9])
            LGary.e("BleDataDoing", "当前模式工作总时间--> $modeTotalTime")

            // Gives the byte as an 8-character bit string, for example "05" becomes "00000101".
            val personalSetting = getStringDataFor2(dataString[10])
            LGary.e("BleDataDoing", "个性化设置--> $personalSetting")

            val overpressCount = getIntDataFor16(dataString[11])
            LGary.e("BleDataDoing", "过压次数--> $overpressCount")

            val startArea = getIntDataFor16(dataString[12])
            LGary.e("BleDataDoing", "开始区域--> $startArea")

            val leftUpTime = getIntDataFor16(dataString[13])
            LGary.e("BleDataDoing", "左上累计时长--> $leftUpTime")

            val rightUpTime = getIntDataFor16(dataString[14])
            LGary.e("BleDataDoing", "右上累计时长--> $rightUpTime")

            val rightDownTime = getIntDataFor16(dataString[15])
            LGary.e("BleDataDoing", "-右下累计时长--> $rightDownTime")

            val leftDownTime = getIntDataFor16(dataString[16])
            LGary.e("BleDataDoing", "左下累计时长--> $leftDownTime")

            val errorStatus = getIntDataFor16(dataString[17])
            LGary.e("BleDataDoing", "区域状态--> $errorStatus")

            LGary.e(
                "xx",
                "bleDataListener startArea ${startArea} leftUpTime ${leftUpTime} rightUpTime ${rightUpTime} rightDownTime ${rightDownTime} leftDownTime ${leftDownTime} errorStatus ${errorStatus}"
            )
            // Every list index from 4 to 17 must be present, or an IndexOutOfBoundsException is
            // thrown before this call.
            bleDataListener.loadClose(
                battery, mode, area, areaTime, modeWorkTime,
                modeTotalTime, personalSetting, overpressCount,
                startArea, leftUpTime, rightUpTime, rightDownTime, leftDownTime, errorStatus
            )
        }
    }
}

fun inComeSyncDataing(dataString: List<String>) {
    // Bytes 4 and 5 form a big-endian 16-bit minute count: "01","2C" gives 1*256 + 44 = 300.
    val brushTime =
        getIntDataFor16(dataString[4]) * 256 + getIntDataFor16(dataString[5])//开机时间 分钟
    LGary.e("BleDataDoing", "开机时间 分钟--> $brushTime")
    val serialNumber = getIntDataFor16(dataString[3])
    LGary.e("BleDataDoing", "序号 --> $serialNumber")
    val mode = getIntDataFor16(dataString[6])
    LGary.e("BleDataDoing", "模式--> $mode")
    // Serial 0 is the header record, where byte 6, read here as mode, holds the number of records
    // to follow.
    if (serialNumber == 0) {
        reportDataCount = mode
        // Base time is now minus the uptime; with 300 minutes the base is 18,000,000 ms before
        // now.
        reportTimeTemp = System.currentTimeMillis() - brushTime * 60 * 1000L
        // With no records to follow, the end event is posted at once, because the last-record
        // check further down would never run.
        if (reportDataCount == 0) {
            LiveBus.default.postEvent("DEVIICE_SYNC_DATA_END_EVENT2", "1")
        }
        LGary.e("BleDataDoing", "开机时间 reportTimeTemp--> $reportTimeTemp")
        LGary.e("BleDataDoing", "reportTimeTemp--> ${DateUtil.changeDate(reportTimeTemp)}")
    } else {
        // A record's minute value is added to the header base; if no header has been seen,
        // reportTimeTemp keeps its earlier value (0 at start), so the timestamp is wrong.
        val reportTime = reportTimeTemp + brushTime * 60 * 1000L
        LGary.e("BleDataDoing", "reportTime--> $reportTime")
        LGary.e("BleDataDoing", "reportTime--> ${DateUtil.changeDate(reportTime)}")
        val time = getIntDataFor16(dataString[7])
        LGary.e("BleDataDoing", "刷牙总时长--> $time")
        val covereage = getIntDataFor16(dataString[8])
        LGary.e("BleDataDoing", "覆盖率--> $covereage")
        val homogenization_rate = getIntDataFor16(dataString[9])
        LGary.e("BleDataDoing", "均匀率--> $homogenization_rate")
        val cleanTimeA = getIntDataFor16(dataString[10])
        LGary.e("BleDataDoing", "刷牙时长A--> $cleanTimeA")
        val cleanTimeB = getIntDataFor16(dataString[11])
        LGary.e("BleDataDoing", "刷牙时长B--> $cleanTimeB")
        val cleanTimeV = getIntDataFor16(dataString[12])
        LGary.e("BleDataDoing", "刷牙时长V--> $cleanTimeV")
        val cleanTimeD = getIntDataFor16(dataString[13])
        LGary.e("BleDataDoing", "刷牙时长D--> $cleanTimeD")
        val tooMuchCountA = getIntDataFor16(dataString[14])
        LGary.e("BleDataDoing", "过压次数a--> $tooMuchCountA")
        val tooMuchCountB = getIntDataFor16(dataString[15])
        LGary.e("BleDataDoing", "过压次数b--> $tooMuchCountB")
        val tooMuchCountC = getIntDataFor16(dataString[16])
        LGary.e("BleDataDoing", "过压次数c--> $tooMuchCountC")
        val tooMuchCountD = getIntDataFor16(dataString[17])
        LGary.e("BleDataDoing", "过压次数d--> $tooMuchCountD")

        LiveBus.default.postEvent(
            "DEVIICE_SYNC_DATA_EVENT", ReportModel(
                DateUtil.changeDate(reportTime)
                ,
                mode,
                time,
                covereage,
                homogenization_rate,
                cleanTimeA,
                cleanTimeB,
                cleanTimeV,
                cleanTimeD,
                tooMuchCountA,
                tooMuchCountB,
                tooMuchCountC,
                tooMuchCountD
            )
        )
        // Records are expected to be numbered 1 to the count, so the end event fires when the last
        // serial arrives, whether or not the earlier records came in.
        if (serialNumber == reportDataCount) LiveBus.default.postEvent(
            "DEVIICE_SYNC_DATA_END_EVENT",
            1
        )
    }
}
