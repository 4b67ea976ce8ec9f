/*
 * Maps the one layout item_home_zhuan_game to a HomeGameItemBinding, either from its layout id or
 * from its root tag "layout/item_home_zhuan_game_0". Any other layout or tag, and every request
 * for several views, gets null or 0, so no binding is found for them.
 */
package androidx.databinding

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.databinding.HomeGameItemBinding

// The component and mapper that the data binding compiler would generate, written by hand.

interface DataBindingComponent

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) =
        if (layoutId == R.layout.item_home_zhuan_game) HomeGameItemBinding(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = if (tag == "layout/item_home_zhuan_game_0") R.layout.item_home_zhuan_game else 0

    override fun convertBrIdToString(id: Int): String? = null
}
