/*
 * Menu screen with three buttons. Two of them swap FanqieFragment or SettingFragment into the host
 * activity's fragment_container1, and the third starts MainActivity. Swaps go through
 * replaceFragment, which records each one on the back stack so Back returns to this menu.
 */
package com.gallabex.flipclock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment

class MyFragment : Fragment() {

    private lateinit var settingButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Button 1
        val button1 = view.findViewById<Button>(R.id.yourButton)
        button1.setOnClickListener {
            val fanqieFragment = FanqieFragment()
            replaceFragment(fanqieFragment) }

        val button2 = view.findViewById<Button>(R.id.yourButton1)
        button2.setOnClickListener {
            startActivity(Intent(activity, MainActivity::class.java))
        }

        settingButton = view.findViewById(R.id.button_setting)
        settingButton.setOnClickListener {
            replaceFragment(SettingFragment())
        }
    }

    /**
     * Every step is null-safe: if the fragment is detached, activity is null and nothing is
     * committed. The host activity's layout has to contain fragment_container1 for the replace to
     * find its container.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.fragment_container1, fragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

}
