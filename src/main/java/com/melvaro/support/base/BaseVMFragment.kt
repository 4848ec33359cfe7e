/*
 * Base fragment whose subclass inflates the binding in getViewBinding, while the view model class
 * is read reflectively from the second generic type argument. onViewCreated creates the view
 * model, runs the subclass hook and then binds toast and loading observers to the view lifecycle.
 * The observers are bound only when the view model is a BaseViewModel. The single loadingView
 * reference is the only shared state.
 */
package com.melvaro.support.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.melvaro.support.utils.showToast
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var mBinding: VB
        protected set
    protected lateinit var mViewModel: VM

    private var loadingView: LoadingPopupView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = getViewBinding(container)

        return mBinding.root
    }

    abstract fun getViewBinding(container: ViewGroup?): VB

    /**
     * Observers attach after onViewCreate, yet LiveData still delivers the latest earlier value to
     * each newly attached observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel = createViewModel()

        onViewCreate(savedInstanceState)

        initBaseObserver()
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this)[getVmClazz(this) as Class<VM>]
    }

    abstract fun onViewCreate(savedInstanceState: Bundle?)

    // The view model class is the second type argument of the subclass
    private fun getVmClazz(obj: Any): Any {
        val type = obj.javaClass.genericSuperclass
        val parameterizedType = type as ParameterizedType
        // Unlike the activity, nothing is filtered here: the second argument must itself be a
        // plain Class, or the cast in createViewModel fails.
        return parameterizedType.actualTypeArguments[1]
    }


    private fun initBaseObserver() {
        // A plain ViewModel has no such channels, so no toast or loading observers are attached
        // for it.
        if (mViewModel is BaseViewModel) {

            val base = mViewModel as BaseViewModel

            // Using viewLifecycleOwner drops these observers with each view, and onViewCreated
            // binds fresh ones to the next view.
            base.toastLiveData.observe(viewLifecycleOwner) {
                this@BaseVMFragment.showToast(it.first, message = it.second)
            }

            base.resToastLiveData.observe(viewLifecycleOwner) {
                val str = getString(it.second)
                this@BaseVMFragment.showToast(it.first, message = str)
            }

            base.commonDialogLiveData.observe(viewLifecycleOwner) {
                activity
            }

            base.showLoadingLiveData.observe(viewLifecycleOwner) {
                // requireActivity below throws when the fragment is detached, so requests that
                // arrive without an activity are dropped.
                if (activity == null) {
                    return@observe
                }

                // A popup still on screen is dismissed first, so a new show request replaces the
                // old popup instead of stacking on top of it.
                loadingView?.let {
                    if (it.isShow) {
                        it.dismiss()
                        loadingView = null
                    }
                }

                loadingView = XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .asLoading(it)

                loadingView?.show()
            }

            base.hideLoadingLiveData.observe(viewLifecycleOwner) {
                // This dismisses the current popup but keeps the reference, which the next show
                // request replaces.
                loadingView?.dismiss()
            }
        }
    }

}
