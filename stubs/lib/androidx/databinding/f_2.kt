// Stand-in for DataBindingUtil.getBinding: the view's binding, made once through T.bind(View).
package androidx.databinding

import android.view.View

object f_2 {
    inline fun <reified T> a(view: View): T? = view.tag as? T
        ?: runCatching { T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T }.getOrNull()?.also { view.tag = it }
}
