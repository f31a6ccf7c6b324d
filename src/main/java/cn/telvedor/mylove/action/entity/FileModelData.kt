/*
 * Payload carried inside FileModel for one push: device, area, date and time, type, version,
 * update log and url.
 */
package cn.telvedor.mylove.action.entity

/**
 * Only version is var, so it alone can change after construction.
 */
data class FileModelData(
    val area: String,
    val deviceId: String,
    val deviceModel: String,
    val identifyCode: String,
    val pushDate: String,
    val pushTime: String,
    val pushType: String,
    val pushWay: String,
    val rid: String,
    val type: String,
    val updateLog: String,
    val url: String,
    var version: String
)
