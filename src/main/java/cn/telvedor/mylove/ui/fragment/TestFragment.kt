/*
 * A test fragment that only inflates its binding and runs the base class initData. It adds no
 * logic of its own and provides no view model.
 */
package cn.telvedor.mylove.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telvedor.mylove.databinding.FragmentTestBinding
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel

class TestFragment : BaseViewBingFragment<FragmentTestBinding>() {

    override fun getUserBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentTestBinding {
        // Inflates with the fragment's own layoutInflater and no container, without using the
        // inflater and container passed in.
        return FragmentTestBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

    }

    /**
     * No view model is provided for this screen.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

}
