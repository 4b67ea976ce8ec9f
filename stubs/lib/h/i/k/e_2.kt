// Stand-in for the HTTP client's response type token: a subclass keeps T.
package h.i.k

import java.lang.reflect.ParameterizedType

abstract class e_2<T> {
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
