package cn.telvedor.mylove.adapter

import android.content.Context

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.Content
import cn.telvedor.mylove.action.entity.Data

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HelpAdapter(private val mContext: Context) : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_adapter_help_iitem) {
    override fun convert(holder: BaseViewHolder, help: Data) {
        // Only the last row hides its bottom divider.
        holder.setGone(R.id.line_v_bottom, holder.adapterPosition == data.size - 1)
        // If content is not valid JSON, the exception is ignored and this row's title is left empty.
        try {
            val content = GsonUtils.fromJson(help.content, Content::class.java)
            holder.setText(R.id.text_tv, content.title)
        } catch (e: Exception) {
            holder.setText(R.id.text_tv, "")
        }
    }
}
