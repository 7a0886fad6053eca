/*
 * Launcher activity that sets its layout and adds MyFragment to fragment_container1 only on a
 * fresh start. After re-creation the fragment manager restores the fragment itself, so adding it
 * again would leave two instances.
 */
package com.gallabex.flipclock

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// 启动页：承载 MyFragment 菜单
class MyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container1, MyFragment())
                .commit()
        }
    }
}
