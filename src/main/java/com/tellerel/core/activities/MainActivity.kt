/*
 * Hosts screens as fragments placed in android.R.id.content, each replacing the one before. On
 * creation it shows HomeItemNew1Fragment for type 1 with no back-stack entry. Later screens get an
 * entry, so Back returns to the previous screen.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.Nav
import com.tellerel.core.fragments.HomeItemNew1Fragment
import com.tellerel.core.homeother.HomeOtherFragment
import com.tellerel.core.settings.AppSettings2

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show(HomeItemNew1Fragment(AppConfig.Data(type = 1)), false)
    }

    fun show(fragment: Fragment, back: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        // With no entry, Back cannot undo this replace. For the first home screen, Back therefore
        // leaves the activity instead of showing an empty container.
        if (back) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Shows the category chosen on the home tab (AppSettings2.sort). */
    fun showCategory() = show(HomeOtherFragment.newInstance(Nav(type = AppSettings2.sort)))
}
