// Stand-in for Anko's dip(): dp to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
