// Stand-in for RxHttp's SimpleParser: a subclass keeps T.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType

abstract class SimpleParser<T> {
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
