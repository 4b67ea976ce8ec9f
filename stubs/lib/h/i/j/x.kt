// Stand-in for the app's obfuscated HTTP client: a form POST being built.
package h.i.j

import okhttp3.FormBody

class x(val url: String) {
    val form = FormBody.Builder()

    fun C0(key: String, value: Any?) = apply { form.add(key, value.toString()) }

    companion object {
        fun D(url: String) = x(url)
    }
}
