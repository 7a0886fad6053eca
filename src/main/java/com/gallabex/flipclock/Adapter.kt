/*
 * Feeds a ViewPager one page per Model: each page is inflated from R.layout.item and filled with
 * that model's image resource and title. The inflated view itself is returned as the page key.
 * Because isViewFromObject compares by equality, that same view comes back to destroyItem, which
 * casts it and removes it from the container.
 */
package com.gallabex.flipclock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

// 定义一个名为Adapter的类，它继承自PagerAdapter，这是一个用于适配ViewPager的基类
class Adapter(private val models : List<Model>, private val context: Context) : PagerAdapter() {

    // 重写getCount方法，返回适配器中的项目数量
    override fun getCount(): Int {
        // The page count equals the list size, so an empty list gives a pager with no pages.
        return models.size
    }

    // 检查给定的视图是否与特定的对象关联
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    // 为给定位置的ViewPager项目实例化一个视图对象
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 从布局文件中膨胀出一个新的视图
        val itemView = LayoutInflater.from(context).inflate(R.layout.item, container, false)
        // 查找并获取视图中的子视图
        val imageView = itemView.findViewById<ImageView>(R.id.image)
        val titleTextView = itemView.findViewById<TextView>(R.id.title)

        // 根据位置设置图像和标题
        imageView.setImageResource(models[position].image)
        // position is expected to be below getCount(), so models[position] stays in range while
        // the list keeps its size.
        titleTextView.text = models[position].title

        // 添加一个空的点击监听器（这里没有实现具体的逻辑）
        itemView.setOnClickListener {}

        // 将视图添加到容器中，使用0作为索引
        container.addView(itemView, 0)
        return itemView
    }

    // 销毁给定位置的ViewPager项目视图
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // 从容器中移除视图
        container.removeView(obj as View)
    }
}
