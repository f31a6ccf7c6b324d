/*
 * Holds a status code, message, success flag and a DeviceData list.
 */
package cn.telvedor.mylove.action.entity

data class SuportDeviceModel(val code: Int,
                             val `data`: List<DeviceData>, val message: String,
                             val success: Boolean)
