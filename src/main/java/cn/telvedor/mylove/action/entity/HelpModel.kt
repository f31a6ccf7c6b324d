package cn.telvedor.mylove.action.entity

/**
 * 帮助实体
 */
data class HelpModel(
    val code: Int,
    val `data`: List<Data>,
    val message: String,
    val success: Boolean
)
