/*
 * Hosts the style picker screen. It hides the system UI and the action bar, colors the status bar,
 * and reads the "param" int extra as the number now in use. The extra defaults to 0 when absent,
 * and SwitchFragment reads the same extra from this activity's intent.
 */
package com.gallabex.flipclock

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import com.githang.statusbar.StatusBarCompat

/**
 * The result intent carries the chosen page position under this key.
 */
const val EXTRA_CHOSEN_NUMBER = "com.bignerdranch.android.geoquiz.answer_shown"

class SwitchActivity : AppCompatActivity() {
    private var appBarConfiguration: AppBarConfiguration? = null
    private var navController: NavController? = null
    private var mainFragment: View? = null
    var currentNumber:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_switch)
        supportActionBar?.hide()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.dark_gray))
        // Set after setContentView. A fragment that runs its onCreateView inside setContentView
        // sees 0 here, which is why SwitchFragment reads the intent itself.
        currentNumber = intent.getIntExtra("param", 0)
    }
}
