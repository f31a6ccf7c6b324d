/*
 * Holds one device-model record with its creation and update audit fields.
 */
package cn.telvedor.mylove.action.entity

/**
 * Only content can be reassigned after construction.
 */
data class Data(
    var content: String,
    val createTime: String,
    val createUser: String,
    val deviceModel: String,
    val rid: String,
    val type: String,
    val updateTime: String,
    val updateUser: String
)
