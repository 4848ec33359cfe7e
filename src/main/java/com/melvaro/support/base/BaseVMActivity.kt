/*
 * Base activity that builds its view binding and view model from the concrete subclass's two
 * generic type arguments through reflection, then runs the subclass hooks in a fixed order. The
 * binding becomes the content view before initImmersionBar, initView and initListener run. The
 * view model and its toast observers are created only after those three hooks, so reading the
 * lateinit mViewModel inside them throws.
 */
package com.melvaro.support.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melvaro.support.utils.showToast
import java.lang.reflect.ParameterizedType

abstract class BaseVMActivity<VB : ViewBinding, VM:BaseViewModel> : AppCompatActivity() {

    protected lateinit var mBinding: VB
    protected lateinit var mViewModel:VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = initViewBinding()
        setContentView(mBinding.root)

        initImmersionBar()
        initView()
        initListener()

        mViewModel = createViewModel()
        initBaseObserver()

        initObserver()
        initData()

    }

    abstract fun initImmersionBar()

    abstract fun initView()

    abstract fun initListener()

    abstract fun initObserver()

    abstract fun initData()

    private fun initBaseObserver() {

        // The pair carries the toast style first and the message text second.
        mViewModel.toastLiveData.observe(this) {
            this@BaseVMActivity.showToast(it.first, message = it.second)
        }

        // Here the second value is a string resource id, which is resolved with getString before
        // the toast is shown.
        mViewModel.resToastLiveData.observe(this) {
            val str = getString(it.second)
            this@BaseVMActivity.showToast(it.first, message = str)
        }

        mViewModel.commonDialogLiveData.observe(this) {

        }
    }

    // Inflates the binding class given as the first class type argument of the subclass
    private fun <VB : ViewBinding> initViewBinding(): VB {
        // This only works when the class directly extends BaseVMActivity with concrete arguments.
        // For X : BaseVMActivity<ActivityXBinding, XViewModel>, index 0 is ActivityXBinding, and
        // its static inflate(LayoutInflater) is invoked with a null receiver.
        val type = this.javaClass.genericSuperclass

        val parameterizedType = type as ParameterizedType
        val clz = parameterizedType.actualTypeArguments.filterIsInstance<Class<*>>()[0] as Class<VB>
        val method = clz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as VB
    }


    private fun createViewModel(): VM {
        val type = this.javaClass.genericSuperclass

        val parameterizedType = type as ParameterizedType
        // Index 1 of the same filtered list is the view model class, and ViewModelProvider hands
        // back the instance kept for this activity.
        val clz = parameterizedType.actualTypeArguments.filterIsInstance<Class<*>>()[1] as Class<VM>

        return ViewModelProvider(this)[clz]
    }

    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            resources
        }

        super.onConfigurationChanged(newConfig)
    }

}
