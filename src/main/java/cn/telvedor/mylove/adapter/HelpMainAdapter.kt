/*
 * Binds help entries to rows, showing each entry's type and a title parsed from its JSON content.
 * Each row is bound without regard to its position, so there is no per-row divider handling.
 */
package cn.telvedor.mylove.adapter

import android.content.Context

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.Content
import cn.telvedor.mylove.action.entity.Data

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HelpMainAdapter(private val mContext: Context) : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_adapter_help_main_item) {
    override fun convert(holder: BaseViewHolder, help: Data) {
        // help.type is written into this view as it is, with no parsing or fallback.
        holder.setText(com.thumbsupec.fairywill.R.id.qo, help.type)
        // Invalid JSON is ignored, leaving the title text empty for this row.
        try {
            val content = GsonUtils.fromJson(help.content, Content::class.java)
            holder.setText(R.id.text_tv, content.title)
        } catch (e: Exception) {
            holder.setText(R.id.text_tv, "")
        }
    }
}
