@file:JvmName("DataCalcDatesKt")

package cn.telvedor.mylove.util.ble

/**
 * Start date ("yyyy-MM-dd", GMT+8) of the records day view: one calendar month before today.
 * Computed on each read.
 */
val end30Day: String
    get() = getEnd30Day()

/**
 * Start date ("yyyy-MM-dd", GMT+8) of the records month view: one year before today. Computed on
 * each read.
 */
val end12Year: String
    get() = getEnd12Year()
