package cn.telvedor.mylove.action.entity

/**
 * 刷牙报告日报数据实体
 */
data class ReporDayModel(
        val reportTime: String,
        val dayScore: Int,
        val dayBrushTime: Int,
        val dayOverPress: Int,
        val dayUniformit: Int,
        val dayAverage: Int,
        val alltimeA: Int,
        val alltimeB: Int,
        val alltimeC: Int,
        val alltimeD: Int,
        val allvoltageA: Int,
        val allvoltageB: Int,
        var allvoltageC: Int,
        var allvoltageD: Int,
        var durationList: List<BrushDurationModel>,
        var overproogressList: List<BrushDurationModel>,
        var avgBrushCount: Float,
        var mouthwash: Int,
        var flossing: Int,
        var cleaning: Int,
        val alltimeCount5A: Int,
        val alltimeCount5B: Int,
        val alltimeCount5C: Int,
        val alltimeCount5D: Int,
        val dayAverageBrushTime: Int)
