/*
 * Base for header fragments that build their view binding and view model by reflection from the
 * concrete subclass's type arguments. onCreateView finds the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean) and calls it. It then stores the result, passes it
 * to doOnCreateView and returns its root. onDestroyView clears the stored binding, so binding
 * throws after that point.
 */
package com.quatavia.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A list-header fragment whose binding and view model come from its type arguments: the binding
 * class's static inflate builds the view, and the view model is this fragment's own.
 */
abstract class BaseFragmentHeaderVM<VB : ViewBinding, VM : BaseViewModel> : AbstractFragmentMine() {

    /**
     * This works only when the runtime class extends this one directly with concrete types. If the
     * subclass extends another class, genericSuperclass is that class rather than a
     * ParameterizedType, and the cast throws ClassCastException. Index 0 is VB and index 1 is VM.
     */
    private val typeArguments
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    private var _binding: VB? = null

    /**
     * Valid from onCreateView until onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        // The view model is created on first access and scoped to this fragment, not to its
        // activity.
        ViewModelProvider(this)[typeArguments[1] as Class<VM>]
    }

    /**
     * Runs once the binding exists, before onViewCreated.
     */
    abstract fun doOnCreateView(binding: VB)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = (typeArguments[0] as Class<VB>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The receiver is null because inflate is static. Passing false leaves attaching the view
        // to the fragment manager.
        val binding = inflate.invoke(null, inflater, container, false) as VB
        _binding = binding
        doOnCreateView(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later read of binding throws NullPointerException from its !! operator.
        _binding = null
    }
}
