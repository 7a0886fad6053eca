/*
 * Shows a 25-minute countdown as mm:ss. onCreateView inflates the layout, binds the text view,
 * draws the full time and then starts a one-second CountDownTimer whose ticks and finish both
 * redraw through show. onDestroyView cancels that timer so it stops writing to a view that is
 * gone.
 */
package com.gallabex.flipclock

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

// 番茄钟：25 分钟倒计时，页面打开时开始，关闭时停止
class FanqieFragment : Fragment() {
    private val total = 25 * 60 * 1000L
    private var timer: CountDownTimer? = null
    private lateinit var timeText: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fanqie, container, false)
        // timeText must be bound here, before show first writes to it.
        timeText = view.findViewById(R.id.fanqie_time)
        show(total)
        timer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() = show(0)
        }.start()
        return view
    }

    // mm:ss
    private fun show(millis: Long) {
        // Rounds up to whole seconds. For example, 1 499 999 ms gives (1 499 999 + 999) / 1000 =
        // 1500 s, which is still 25:00, and 0 gives 00:00.
        val seconds = (millis + 999) / 1000
        timeText.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("aaa", "fanqie stop")
        timer?.cancel()
    }
}
