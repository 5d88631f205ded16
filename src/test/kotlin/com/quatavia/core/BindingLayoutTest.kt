/*
 * Inflates the account label item through its generated binding, wrapped in the app theme. It then
 * checks that the root carries the label_item id and that the title view the binding holds is the
 * one whose text it set.
 */
package com.quatavia.core

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.quatavia.core.databinding.MyAccountLabelItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutTest {

    @Test
    fun labelItemLayoutHoldsTheViewsItsBindingLooksUp() {
        // The theme wrapper supplies the theme attributes the layout needs when it is inflated
        // outside an activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = MyAccountLabelItemBinding.inflate(LayoutInflater.from(context))
        binding.title.text = "Phone"
        assertEquals(R.id.label_item, binding.root.id)
        assertEquals("Phone", binding.title.text.toString())
    }
}
