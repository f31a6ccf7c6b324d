@file:JvmName("DataCalcDatesKt")

package cn.telvedor.mylove.util.ble

import com.telvedor.lib_base.util.DateUtil

/**
 * Start date ("yyyy-MM-dd") of the records day view: the oldest of the 30 day keys the view shows
 * (DateUtil.get30date(30), today and the 29 days before). Computed on each read.
 */
val end30Day: String
    get() = DateUtil.get30date(30).last()

/**
 * Start date ("yyyy-MM-dd", GMT+8) of the records month view: one year before today. Computed on
 * each read.
 */
val end12Year: String
    get() = getEnd12Year()
