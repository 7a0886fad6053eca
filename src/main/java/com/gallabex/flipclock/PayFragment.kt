package com.gallabex.flipclock

import android.widget.ImageView

// 声明一个变量 payButton，类型是 ImageView?，表示一个可空的 ImageView 对象
internal var payButton: ImageView? = null
