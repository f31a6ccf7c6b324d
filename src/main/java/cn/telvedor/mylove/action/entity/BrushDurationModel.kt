package cn.telvedor.mylove.action.entity

/**
 * @param reportTime 报告时间
 * @param testTime  测试时间
 * @param progress  进度
 * @param maxProgress  进度最大值
 */
data class BrushDurationModel(val reportTime: String, val testTime: String, val progress : Int,val maxProgress : Int)
