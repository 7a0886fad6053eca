/*
 * Pay screen: tapping payButton starts PurchaseService.buy, and its callback decides the outcome.
 * On success it stores "payed" = "1" through SharePayed and pops the navigation back stack. On
 * failure it stays on this screen and shows R.string.pay_failed.
 */
package com.gallabex.flipclock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import appstore.PurchaseService

// 声明一个变量 payButton，类型是 ImageView?，表示一个可空的 ImageView 对象
internal var payButton: ImageView? = null

// 付费表盘：支付后记录 "payed"，回到表盘选择
class PayFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        val payText = view.findViewById<TextView>(R.id.pay_text)
        // payButton is file-level, so it holds the view from the latest onCreateView.
        payButton = view.findViewById(R.id.payButton)
        payButton?.setOnClickListener {
            PurchaseService.buy { paid ->
                if (paid) {
                    Log.d("aaa", "付费了")
                    // requireContext() and findNavController() need the fragment still attached
                    // when the callback arrives, and they throw IllegalStateException otherwise.
                    SharePayed.putString("payed", "1", requireContext())
                    findNavController().popBackStack()
                } else {
                    Log.d("aaa", "没付费")
                    payText.setText(R.string.pay_failed)
                }
            }
        }
        return view
    }
}
