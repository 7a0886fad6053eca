package com.gallabex.flipclock

// 定义一个名为Model的类，它代表了一个模型对象
class Model (var image : Int , var title : String)
{
    // image 属性用于存储与模型关联的图像（以Int资源ID的形式）
    // title 属性用于存储与模型关联的标题（以String形式）
}
