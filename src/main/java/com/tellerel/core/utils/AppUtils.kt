/*
 * Helpers shared across the screens: reflection on a fragment's generic type arguments, request
 * signing, toasts, visibility and login checks, opening games in BrowserActivity, dp conversion,
 * the discount badge, fragment navigation and image fetching. toast and dp use
 * MyApplication.instance, so they need the Application to be created first.
 */
package com.tellerel.core.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.kingja.loadsir.core.LoadService
import com.tellerel.core.MyApplication
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.base.BaseVmFragment
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.beans.Nav
import com.tellerel.core.homeother.HomeOtherFragment
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings
import com.tellerel.core.settings.AppSettings2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import java.lang.reflect.ParameterizedType
import java.math.BigInteger
import java.net.URL
import java.security.MessageDigest

object AppUtils {
    /**
     * Both overloads read type argument 0, the VM class, so the fragment must extend its base
     * directly with a concrete VM.
     */
    fun <VM : BaseViewModel> getVmClazz(obj: BaseVmFragment<VM>): Class<VM> = typeArgument(obj, 0)

    fun <VM : BaseViewModel> getVmClazz(obj: BaseFragment<VM, *>): Class<VM> = typeArgument(obj, 0)

    /** The class given as the index-th type argument of obj's superclass. */
    @Suppress("UNCHECKED_CAST")
    fun <T> typeArgument(obj: Any, index: Int) =
        (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>

    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Whole seconds as text. For example, 12345678 ms gives "12345".
     */
    fun timestamp() = (System.currentTimeMillis() / 1000).toString()

    /** md5 of the uid and the current timestamp, as the server checks it. */
    fun httpSign(uid: String): String {
        // uid and timestamp are joined with no separator before hashing. For example, uid "u1" at
        // t "12345" hashes "u112345".
        val digest = MessageDigest.getInstance("MD5").digest((uid + timestamp()).toByteArray())
        // Signum 1 reads the digest as positive. padStart restores the leading zeros that the hex
        // conversion drops, so the result is always 32 characters.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    /**
     * Uses the application context, so it can show a toast without an activity.
     */
    fun toast(message: String) = Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show()

    /**
     * Anko's internalStartActivity puts each pair in as an extra. For example, gid "7" opens
     * ApiConfig.gameUrl + "7" under a fixed title.
     */
    fun openGame(context: Context, gid: String?) = AnkoInternals.internalStartActivity(
        context, BrowserActivity::class.java,
        arrayOf(AppSettings.titleKey to "游戏详情", AppSettings.urlKey to ApiConfig.gameUrl + gid)
    )

    /** Logged in when a uid is stored; otherwise the user is told to log in. */
    fun checkLogin(fragment: Fragment): Boolean {
        // Only an empty uid counts as logged out.
        if (AppSettings2.uid.isNotEmpty()) return true
        // requireContext needs the fragment to be attached; otherwise it throws.
        Toast.makeText(fragment.requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
        return false
    }
}

object DimenUtils {
    /**
     * Converts using the application's display density. For example, 8 dp at density 2 gives 16
     * px.
     */
    fun dp(dp: Int) = MyApplication.instance.dip(dp)
}

object DiscountUtils {
    /** Shows "N折" for a discount below 10; hides the badge otherwise. */
    fun showDiscount(text: TextView, icon: ImageView, zhekou: String, background: View) {
        // An empty or unparsable value counts as 10 and hides the badge. "9.5" shows it, while
        // "10" and "abc" hide it.
        val shown = (zhekou.toFloatOrNull() ?: 10f) < 10f
        text.text = zhekou + "折"
        // Text, icon and background always share one visibility.
        listOf(text, icon, background).forEach { AppUtils.setVisible(it, shown) }
    }
}

object NavigationUtils {
    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. The new screen
     * goes on the back stack through show.
     */
    fun navigate(context: Context, nav: Nav) = (context as MainActivity).show(HomeOtherFragment.newInstance(nav))
}

object ToastUtils {
    fun showError(loadService: LoadService, message: String) {
        // The message appears both in the load service's error view and as a toast.
        loadService.showError(message)
        AppUtils.toast(message)
    }
}

/** Shows a grey placeholder, then the image fetched from url. */
object ImageLoader {
    /**
     * load and loadRounded differ only in how the decoded bitmap is wrapped before it is shown.
     */
    fun load(view: ImageView, url: String?) = fetch(url, view::setImageDrawable) { BitmapDrawable(view.resources, it) }

    fun loadRounded(view: ImageView, url: String?, radiusPx: Int) = fetch(url, view::setImageDrawable) {
        RoundedBitmapDrawableFactory.create(view.resources, it).apply { cornerRadius = radiusPx.toFloat() }
    }

    fun fetch(url: String?, show: (Drawable) -> Unit, drawable: (Bitmap) -> Drawable) {
        // The placeholder is set first, even for an empty url, which replaces any image left in a
        // recycled view.
        show(ColorDrawable(Color.LTGRAY))
        if (url.isNullOrEmpty()) return
        // The download and decode run on the IO dispatcher, and show is called back on the main
        // thread. A bad URL, a failed read or data that cannot be decoded gives null and leaves
        // the placeholder.
        MainScope().launch {
            withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() }
                ?.let { show(drawable(it)) }
        }
    }
}

/** Sets the video and shows the cover image behind it until it plays. */
fun VideoView.setupVideo(video: String, cover: String) {
    setVideoPath(video)
    // The cover goes in as the view's background through the same fetch, so it also starts as the
    // grey placeholder.
    ImageLoader.fetch(cover, ::setBackground) { BitmapDrawable(resources, it) }
}
