/*
 * Holds one report record: time, mode, two scores, four time and four voltage values, and
 * deviceMac.
 */
package cn.telvedor.mylove.action.entity.db

/**
 * Equality covers every field; only uid may be null.
 */
data class ReportDto(
    val uid: Long?,//ID
    var reportTime: String,
    var mode: Int,
    var modeAllTime: Int,
    var scoreCoverage: Int,
    var scoreUniformity: Int,
    var timeA: Int,
    var timeB: Int,
    var timeC: Int,
    var timeD: Int,
    var voltageA: Int,
    var voltageB: Int,
    var voltageC: Int,
    var voltageD: Int,
    var deviceMac: String,
)
