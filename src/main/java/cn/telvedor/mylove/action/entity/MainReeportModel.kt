package cn.telvedor.mylove.action.entity

/**
 * 主页面报告实体
 */
data class MainReeportModel(
    val voltageCount: Int,
    val scoretimers: Int,
    val scoreCoverage: Int,
    val scoreUniformity: Int,
    val scorevoltage: Int,
    val modeAllTime: Int,
    val reportTime: Long
)
