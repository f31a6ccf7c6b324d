/*
 * Pairs one date string with an integer score, both read-only.
 */
package cn.telvedor.mylove.action.entity

data class ReportLineModel(
        val date: String,
        val score: Int)
