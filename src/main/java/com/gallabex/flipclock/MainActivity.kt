/*
 * Shows one of twenty-one bundled HTML pages full-screen in landscape inside a WebView, and lets
 * the user pick another through SwitchActivity. choosenNumber is the shared index into urls.
 * onCreate restores it from ShareUtil under "savedNumber", the button sends it to SwitchActivity
 * as the "param" extra, and onActivityResult replaces it from EXTRA_CHOSEN_NUMBER and saves it
 * back. onStart loads the selected page whenever the activity becomes visible. A Handler post made
 * in onCreate reloads the WebView every five minutes until onDestroy removes it.
 */
package com.gallabex.flipclock

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.githang.statusbar.StatusBarCompat

/**
 * Tags the request sent to SwitchActivity so onActivityResult can recognise its result.
 */
private const val REQUEST_CODE_SWITCH = 0

class MainActivity : AppCompatActivity() {
    private var colors: Array<Int>? = null
    private lateinit var myWebView: WebView
    private lateinit var settingButton: Button
    /**
     * The index of the page shown. Every load indexes urls with it directly, so any value restored
     * or returned from SwitchActivity has to fall within 0..20.
     */
    var choosenNumber = 0
    /**
     * 5 * 60 * 1000 = 300000 milliseconds between WebView reloads.
     */
    private val refreshInterval = 5 * 60 * 1000L // 五分钟
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread, where WebView calls have to be made.
     */
    private val handler = Handler()

    /**
     * Reposts itself after each reload, so the single post in onCreate produces a reload every
     * refreshInterval until removeCallbacks breaks the chain.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // 刷新 WebView
            myWebView.reload()
            // 下次定时器
            handler.postDelayed(this, refreshInterval)
        }
    }

    /**
     * Position 0 is the top-level index1 page, and positions 1..20 map to folders 001..020. For
     * example, index 7 loads web/007/index.html.
     */
    var urls = arrayOf(
        "file:///android_asset/web/index1.html",
        "file:///android_asset/web/001/index.html",
        "file:///android_asset/web/002/index.html",
        "file:///android_asset/web/003/index.html",
        "file:///android_asset/web/004/index.html",
        "file:///android_asset/web/005/index.html",
        "file:///android_asset/web/006/index.html",
        "file:///android_asset/web/007/index.html",
        "file:///android_asset/web/008/index.html",
        "file:///android_asset/web/009/index.html",
        "file:///android_asset/web/010/index.html",
        "file:///android_asset/web/011/index.html",
        "file:///android_asset/web/012/index.html",
        "file:///android_asset/web/013/index.html",
        "file:///android_asset/web/014/index.html",
        "file:///android_asset/web/015/index.html",
        "file:///android_asset/web/016/index.html",
        "file:///android_asset/web/017/index.html",
        "file:///android_asset/web/018/index.html",
        "file:///android_asset/web/019/index.html",
        "file:///android_asset/web/020/index.html"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("aaa", "onCreate")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // 隐藏状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // 隐藏actionbar
        supportActionBar?.hide()
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.dark_gray))

        // refreshRunnable reads myWebView, so the timer is only started after the field below has
        // been assigned.
        setContentView(R.layout.activity_main)
        myWebView = findViewById(R.id.my_webview)
        settingButton = findViewById(R.id.setting_button)
        // 开始定时器
        handler.postDelayed(refreshRunnable, refreshInterval)
        // 启用 JavaScript
        myWebView.settings.javaScriptEnabled = true
        // 启用 DOM 存储
        myWebView.settings.domStorageEnabled = true
        // zoom
        myWebView.settings.setSupportZoom(false) // 禁止双指缩放
        myWebView.settings.builtInZoomControls = false // 禁用内置缩放控件
        // 启用文件访问权限
        myWebView.settings.allowFileAccess = true
        // 启用内容访问权限
        myWebView.settings.allowContentAccess = true
        // 清除 WebView 缓存
        myWebView.clearCache(true)
        colors = arrayOf(
            resources.getColor(R.color.color0),
            resources.getColor(R.color.color4),
            resources.getColor(R.color.color3),
            resources.getColor(R.color.color14),
            resources.getColor(R.color.color6),
            resources.getColor(R.color.color2),
            resources.getColor(R.color.color9),
            resources.getColor(R.color.color8),
            resources.getColor(R.color.color0),
            resources.getColor(R.color.color13),
            resources.getColor(R.color.color10),
            resources.getColor(R.color.color1),
            resources.getColor(R.color.color5),
            resources.getColor(R.color.color7),
            resources.getColor(R.color.color11),
            resources.getColor(R.color.color12),
            resources.getColor(R.color.color11),
            resources.getColor(R.color.color12),
            resources.getColor(R.color.color0)
        )
        // 为按钮设置点击监听器
        settingButton.setOnClickListener{
            // Passes the current index as "param" and waits for a result tagged
            // REQUEST_CODE_SWITCH.
            val i = Intent(this@MainActivity, SwitchActivity::class.java)
            i.putExtra("param", choosenNumber)
            startActivityForResult(i, REQUEST_CODE_SWITCH)
        }
        //加载设置
        val st = ShareUtil.getShareString("savedNumber",this)
        // The saved text is expected to be a decimal integer, like the one written in
        // onActivityResult. With nothing saved, the field keeps its initial 0, which is urls[0].
        if (st != null){
            //检查到保存后设置为保存的数
            choosenNumber = st.toInt()
            Log.d("aaaa","Not New")
        }else{
            //否则设置默认为0
            Log.d("aaaa","New")
        }
        // onStart runs right after onCreate and loads this same URL once more.
        myWebView.loadUrl(urls[choosenNumber])
    }

    // 重写 onActivityResult 方法
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unsuccessful switch returns early, leaving the page and the stored value
        // unchanged.
        if (requestCode == REQUEST_CODE_SWITCH && resultCode != Activity.RESULT_OK) {
            return
        }
        // Results with other request codes skip this assignment but still fall through to reload
        // and save the current index.
        if (requestCode == REQUEST_CODE_SWITCH) {
            // A missing Intent or a missing extra both fall back to 0, the first page.
            choosenNumber = data?.getIntExtra(EXTRA_CHOSEN_NUMBER, 0)?:0
        }

        // 先清空页面，再加载所选页面
        myWebView.loadUrl("about:blank")
        myWebView.loadUrl(urls[choosenNumber])
        Log.d("aaa",choosenNumber.toString() + "onActivityResult")
        // 隐藏状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Saved as text so the next onCreate can restore it. For example, choosing 5 stores "5",
        // and a later launch opens web/005/index.html.
        ShareUtil.putShareString("savedNumber",choosenNumber.toString(),this)

    }

    override fun onStart() {
        super.onStart()
        Log.d("aaa","onStart")
        // Reloads the chosen page each time the activity becomes visible, so the page starts over
        // after returning from SwitchActivity or from the background.
        myWebView.loadUrl(urls[choosenNumber])
    }

    /**
     * Removing the pending post ends the self-reposting chain. Otherwise the Handler would keep
     * calling reload on this activity's WebView every five minutes after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止定时器
        handler.removeCallbacks(refreshRunnable)
    }


}
