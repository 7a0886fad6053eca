/*
 * Inflates one text view and fills it with one of three string resources. The choice depends on
 * the "canshu" argument, and the text view is the only content set.
 */
package com.gallabex.flipclock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

// 隐私政策、用户协议、意见反馈：按 "canshu" 显示其中一页
class yinsiFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)
        // With no arguments, or no "canshu" entry, this is null. The log then prints "null".
        val canshu = arguments?.getString("canshu")
        Log.d("mmm", canshu.toString())
        val text = view.findViewById<TextView>(R.id.yinsi_text)
        // Only "xieyi" and "fankui" are matched. Null or any other value falls back to yinsi_text.
        text.setText(when (canshu) {
            "xieyi" -> R.string.xieyi_text
            "fankui" -> R.string.fankui_text
            else -> R.string.yinsi_text
        })
        return view
    }
}
