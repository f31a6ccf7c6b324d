/*
 * Wraps a Koin lookup as a function object: each `invoke` asks Koin for the `UserViewModel` tied
 * to the stored owner, qualifier and parameters.
 */
package cn.telvedor.mylove.ui.activity.ble

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [UserViewModel] for the owner through Koin.
 */
class BrushV2ViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    /**
     * Declared as `ViewModel` to satisfy `() -> ViewModel`, though the value is a `UserViewModel`.
     */
    override operator fun invoke(): ViewModel =
        owner.getViewModel<UserViewModel>(qualifier, parameters)

}
