// Stand-in for RxHttp's RxHttp class: a form POST being built.
package rxhttp.wrapper.param

import okhttp3.FormBody

class RxHttp(val url: String) {
    val form = FormBody.Builder()

    fun add(key: String, value: Any?) = apply { form.add(key, value.toString()) }

    companion object {
        fun postForm(url: String) = RxHttp(url)
    }
}
