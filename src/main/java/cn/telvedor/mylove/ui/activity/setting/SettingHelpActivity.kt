/*
 * Shows a list of help entries fetched for the current country, and opens a detail screen when one
 * is tapped. initView sets up the toolbar and starts the request through getHelpList. It then
 * wires the adapter to the RecyclerView and, with no connection, swaps the refresh area for the
 * no-network view. getHelpList observes the view model's LiveData and replaces the adapter's rows
 * with each non-null result. A tap packs the chosen row's content and type into extras for
 * SettingHelpDetailsActivity.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.adapter.HelpAdapter
import cn.telvedor.mylove.databinding.ActivitySettingHelpBinding
import cn.telvedor.mylove.util.ext.getCountryChina

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.util.LGary
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.ixnorix.lib_net.util.ext.isInternetAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingHelpActivity : BaseViewBingActivity<ActivitySettingHelpBinding>() {

    private val mViewModel: UserViewModel by viewModel()
    /**
     * Filled by getHelpList's observer through setList; the click listener reads its rows back by
     * position.
     */
    lateinit var helpAdapter: HelpAdapter



    override fun getUserBinding() = ActivitySettingHelpBinding.inflate(layoutInflater)

    override fun getViewModel() = mViewModel

    override fun initView() {
        super.initView()
        mContext = this
        binding!!.ideBar.barTitleTv.text=resources.getString(R.string.setting_txt_4_3)
        binding!!.ideBar.toolbar.setNavigationOnClickListener { finish() }
        getHelpList()
        helpAdapter= HelpAdapter(this)
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_view).adapter=helpAdapter
        helpAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var bundle= Bundle()
                // The row's content string is passed unchanged; the detail screen parses it as
                // JSON and takes its title from there rather than from the "title" extra.
                bundle.putString("content",helpAdapter.data[position].content)
                bundle.putString("title",helpAdapter.data[position].type)
                startActivity(Intent(this@SettingHelpActivity,SettingHelpDetailsActivity::class.java).putExtras(bundle))
            }
        })

        // The request in getHelpList has already been issued at this point, whether or not a
        // connection is available.
        if (!isInternetAvailable()) {
            findViewById<RelativeLayout>(R.id.nonet_ll).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.refresh_sf).visibility = View.GONE
        }
    }

    fun getHelpList() {
        val country = getCountryChina()
        // Without a country nothing is requested, so the list keeps whatever rows it has.
        if (country != null) {
            mViewModel.getHelpList(country,"P80S")
                .observe(this,{
                    LGary.e("xx","HelpModel  "+JSON.toJSON(it));
                    // A null response or null data leaves the current rows in place instead of
                    // clearing them.
                    if (it != null) {
                        if(it.data!=null){
                            helpAdapter.setList(it.data!!)
                        }
                    }
                })
        }
    }

}
