/*
 * Shows a full-screen WebView that loads the URL from the urlKey extra and uses the titleKey extra
 * as the window title. A missing URL loads the empty string.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.tellerel.core.settings.AppSettings

class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(AppSettings.titleKey)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(AppSettings.urlKey) ?: "") })
    }
}
