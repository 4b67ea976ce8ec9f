// The start: runs the stand-in server, launches MainActivity under Robolectric, prints the home rows, saves the screen.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class Launcher {
    companion object {
        /** Runs the main looper, 10 ms at a time, while the server answers, until done() holds. */
        fun settle(done: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (done()) return
                Thread.sleep(10)
            }
            error("timed out")
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> listOf()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> listOf()
        }
    }

    @Test
    fun start() {
        Server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        settle { list.childCount > 0 }
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("${list.getChildViewHolder(row).itemViewType}\t${texts(row).filter { it.isNotEmpty() }.joinToString(" | ")}")
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
