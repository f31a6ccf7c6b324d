package cn.telvedor.mylove.util.ble

import android.util.SparseArray

/**
 * Parsed BLE advertising record (advert + scan response bytes as FastBle's BleDevice.scanRecord
 * holds them). The record is a run of AD structures: a length byte, then that many bytes made of
 * one type byte and the data; a length of 0 ends the record. Only the manufacturer specific data
 * (type 0xFF) is kept: keyed by the little-endian 16-bit company id that opens its data, the value
 * being the bytes after the id.
 */
class ScanRecordUtil private constructor(
    val manufacturerSpecificData: SparseArray<ByteArray>,
    private val bytes: ByteArray?
) {

    override fun toString(): String {
        val data = StringBuilder("{")
        for (i in 0 until manufacturerSpecificData.size()) {
            if (i > 0) data.append(", ")
            data.append(manufacturerSpecificData.keyAt(i)).append('=')
                .append(toHex(manufacturerSpecificData.valueAt(i)))
        }
        data.append('}')
        return "ScanRecordUtil [mManufacturerSpecificData=$data, mBytes=${toHex(bytes)}]"
    }

    companion object {
        private const val DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF

        /**
         * Never null: null, empty or malformed input gives a record with whatever manufacturer data
         * was read before the record ended or broke off.
         */
        @JvmStatic
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecordUtil {
            val manufacturerData = SparseArray<ByteArray>()
            if (scanRecord == null) {
                return ScanRecordUtil(manufacturerData, null)
            }
            var currentPos = 0
            try {
                while (currentPos < scanRecord.size) {
                    val length = scanRecord[currentPos++].toInt() and 0xFF
                    if (length == 0) {
                        break
                    }
                    // The length counts the type byte too.
                    val dataLength = length - 1
                    val fieldType = scanRecord[currentPos++].toInt() and 0xFF
                    if (currentPos + dataLength > scanRecord.size) {
                        break
                    }
                    if (fieldType == DATA_TYPE_MANUFACTURER_SPECIFIC_DATA && dataLength >= 2) {
                        val manufacturerId = ((scanRecord[currentPos + 1].toInt() and 0xFF) shl 8) +
                                (scanRecord[currentPos].toInt() and 0xFF)
                        manufacturerData.put(
                            manufacturerId,
                            scanRecord.copyOfRange(currentPos + 2, currentPos + dataLength)
                        )
                    }
                    currentPos += dataLength
                }
            } catch (e: Exception) {
                // A broken structure ends parsing; what was read so far is kept.
            }
            return ScanRecordUtil(manufacturerData, scanRecord)
        }

        private fun toHex(data: ByteArray?): String {
            if (data == null) return "null"
            val sb = StringBuilder(data.size * 2)
            for (b in data) {
                sb.append(String.format("%02X", b.toInt() and 0xFF))
            }
            return sb.toString()
        }
    }
}
