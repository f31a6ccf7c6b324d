/*
 * Response wrapper: status code, message, success flag and FileModelData payload.
 */
package cn.telvedor.mylove.action.entity

data class FileModel(
    val code: Int,
    val `data`: FileModelData,
    val message: String,
    val success: Boolean
)
