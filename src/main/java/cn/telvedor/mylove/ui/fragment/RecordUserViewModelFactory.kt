package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.LifecycleOwner
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves UserViewModel through Koin for the given owner. It takes no arguments, which is why the
 * Lambda arity is 0.
 */
class RecordUserViewModelFactory : Lambda<UserViewModel>, () -> UserViewModel {
  private val owner: LifecycleOwner

  private val qualifier: Qualifier?

  private val `function`: ParametersDefinition?

  constructor(owner: LifecycleOwner, qualifier: Qualifier?, function: ParametersDefinition?) : super(0) {
     this.owner = owner
     this.qualifier = qualifier
     this.`function` = function
  }

  /**
   * Repeated calls for the same owner return the instance already held in its ViewModelStore.
   */
  override fun invoke(): UserViewModel = owner.getViewModel(UserViewModel::class, qualifier, `function`)
}
