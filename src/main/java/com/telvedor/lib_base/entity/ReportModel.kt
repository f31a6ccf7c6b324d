/*
 * Holds one report as mutable properties: report time, mode and its total seconds, two scores, and
 * a duration and voltage for each of electrodes A to D.
 */
package com.telvedor.lib_base.entity

class ReportModel(
    var reportTime: String,  //上报时间
    var mode: Int,    //模式
    var modeAllTime: Int, //一键模式总时长（秒）
    var scoreCoverage: Int,   //覆盖均匀系数
    var scoreUniformity: Int,  //覆盖均匀系数
    var timeA: Int,    //四个电极捆绑片对应时长
    var timeB: Int,
    var timeC: Int,
    var timeD: Int,
    var voltageA: Int,  //四个电极捆绑片对应电压 （V）
    var voltageB: Int,
    var voltageC: Int,
    var voltageD: Int
)
