/*
 * Intent extra keys shared by BrowserActivity and its callers, plus the downloads directory name.
 */
package com.tellerel.core.settings

import android.os.Environment

object AppSettings {
    val downloadDirType: String = Environment.DIRECTORY_DOWNLOADS
    const val titleKey = "title"
    const val urlKey = "url"
}
