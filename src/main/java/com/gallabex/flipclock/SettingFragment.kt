/*
 * Settings screen with three cards and a close button. Each card opens a new yinsiFragment whose
 * "canshu" argument is "yinsi", "xieyi" or "fankui", so one fragment class serves all three cards
 * and tells them apart by that string. Cards open through replaceFragment into fragment_container1
 * with a back-stack entry. The close button hands the tap to the activity's back handling, which
 * undoes that entry.
 */
package com.gallabex.flipclock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SettingFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var yinsiCardView: CardView
    private lateinit var xieyiCardView: CardView
    private lateinit var fankuiCardView: CardView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built with the plain constructor, as MyFragment
        // does, and then both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        yinsiCardView = view.findViewById(R.id.yinsi_card)
        xieyiCardView = view.findViewById(R.id.xieyi_card)
        fankuiCardView = view.findViewById(R.id.fankui_card)

        // Each tap builds a fresh fragment and Bundle. The arguments are set before
        // replaceFragment, so they travel with the transaction and the new fragment reads them
        // once it is created.
        yinsiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "yinsi")
            Log.d("mmm","yinsi")
            val yinsiFragment = yinsiFragment()
            yinsiFragment.arguments = bundle
            replaceFragment(yinsiFragment)
        }

        xieyiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "xieyi")
            val yinsiFragment = yinsiFragment()
            yinsiFragment.arguments = bundle
            replaceFragment(yinsiFragment)
        }

        fankuiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "fankui")
            val yinsiFragment = yinsiFragment()
            yinsiFragment.arguments = bundle
            replaceFragment(yinsiFragment)
        }

        val closeButton = view.findViewById<Button>(R.id.third_close_button2)
        // Back pops the latest back-stack entry, returning to the screen that opened this one.
        // With an empty stack, the default handling finishes the activity.
        closeButton.setOnClickListener {
            // 执行返回逻辑，这里通常是返回上一个 fragment
            requireActivity().onBackPressed()
        }




        return view

    }

    /**
     * The same transaction as in MyFragment: replace in fragment_container1, push onto the back
     * stack, commit. Nothing happens when the fragment is detached.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.fragment_container1, fragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }
    /**
     * Values stored under ARG_PARAM1 and ARG_PARAM2 are read back in onCreate, including after the
     * fragment is recreated from saved state, since arguments are kept with it.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

    }
}
