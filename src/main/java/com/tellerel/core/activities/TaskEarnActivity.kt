/*
 * Starts TaskEarnActivity with the chosen tab index in the "tab" Int extra. The activity adds
 * nothing to AppCompatActivity.
 */
package com.tellerel.core.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class TaskEarnActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, tab: Int) =
            context.startActivity(Intent(context, TaskEarnActivity::class.java).putExtra("tab", tab))
    }
}
