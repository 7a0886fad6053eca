/*
 * Lets the user page through 21 clock styles and send the chosen position back to the calling
 * activity. When the view is created, a background request fetches a payment status, and payed is
 * then set from the stored "payed" value. Meanwhile the pager is filled, its background is blended
 * between per-page colors while scrolling, and the buttons are wired. The choose button returns
 * pages 0 and 1 at once, and returns later pages only when payed is true. Otherwise it navigates
 * to the pay screen.
 */
package com.gallabex.flipclock

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SwitchFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var chooseButton: Button
    private lateinit var closeButton: Button
    private lateinit var settingButton1: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private lateinit var viewPager: ViewPager
    private lateinit var adapter: Adapter
    private lateinit var models: ArrayList<Model>
    /**
     * Position of the page last reported by onPageSelected. It stays 0 until a selection happens.
     */
    var choosenNumber = 0
    var argbEvaluator = ArgbEvaluator()
    private lateinit var colors: Array<Int>
    /**
     * Stays false until the background check finishes, so a tap on a later page before then goes
     * to the pay screen.
     */
    var payed = false
        /**
         * Number now in use, read from the activity intent's "param" extra with a default of 0. It
         * sets the starting page and lets setChosenResult spot an unchanged pick.
         */
        var currentNumber=0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_switch, container, false)

        // Runs on the IO dispatcher because OkHttp's execute blocks until the response arrives. A
        // response that is not successful throws before any JSON is parsed, and use closes the
        // response afterwards.
        CoroutineScope(Dispatchers.IO).launch{
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("http://pay.example/panduanzhifu/clock.php?channel=huawei")
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")
                val  requestBody = response.body?.string()
                // The body is parsed as a JSON object, and its "status" field is compared with
                // "payed".
                var isPayed=JSONObject(requestBody).getString("status")
                if(isPayed.equals("payed")){
                    //这里修改配置文件，表示已经付费了
                    SharePayed.putString("payed","1",requireContext())
                    val sequence=SharePayed.getString("payed",requireContext())
                    Log.d("aaa", sequence.toString());

                    if (sequence.isNullOrBlank()){
                        Log.d("aaa", "没付费");
                       payed=false
                    }else{
                        Log.d("aaa", "付费了");
                        payed=true
                    }

                }else{
                    // For any other status, payed still follows whatever is stored under "payed".
                    // A value saved by an earlier check keeps payed true.
                    val sequence=SharePayed.getString("payed",requireContext())
                    Log.d("aaa", sequence.toString());

                    if (sequence.isNullOrBlank()){
                        Log.d("aaa", "没付费");
                        payed=false
                    }else{
                        Log.d("aaa", "付费了");
                        payed=true
                    }
                }
            }

        }
        chooseButton=view.findViewById(R.id.btnOrder)
        closeButton=view.findViewById(R.id.close_button)
        settingButton1=view.findViewById(R.id.setting_button1)
        val currentIntent = requireActivity().intent
        currentNumber = currentIntent.getIntExtra("param",0)
        // Holds 21 entries, index1 and jietu001 to jietu020, in page order. Each entry's position
        // is the number returned as the result.
        models = ArrayList()
        models.add(Model(R.drawable.index1, "12小时制——经典翻页时钟"))
        models.add(Model(R.drawable.jietu001, "唯美天空之旅云朵屋顶女孩"))
        models.add(Model(R.drawable.jietu002, "\uD83D\uDC51玫瑰色天空之旅梦幻治愈"))
        models.add(Model(R.drawable.jietu003, "\uD83D\uDC51唯美治愈系大海插画"))
        models.add(Model(R.drawable.jietu004, "\uD83D\uDC51橘云有枫叶、温馨、天气秋色插画手绘"))
        models.add(Model(R.drawable.jietu005, "\uD83D\uDC51大海落日鲸鱼梦幻治愈插图"))
        models.add(Model(R.drawable.jietu006, "\uD83D\uDC51天空云彩透气小清新唯美风景插画"))
        models.add(Model(R.drawable.jietu007, "\uD83D\uDC51手绘水彩风格故宫一角阳光燕子"))
        models.add(Model(R.drawable.jietu008, "\uD83D\uDC51动漫平涂风春季天空场景插画"))
        models.add(Model(R.drawable.jietu009, "\uD83D\uDC51唯美玫瑰金粉色天空鲸鱼女孩云彩插画"))
        models.add(Model(R.drawable.jietu010, "\uD83D\uDC51唯美梦幻大海蓝天白云插画"))
        models.add(Model(R.drawable.jietu011, "\uD83D\uDC51清新风景远山天空插图"))
        models.add(Model(R.drawable.jietu012, "\uD83D\uDC51处暑荷花蓝天白云晴天八月"))
        models.add(Model(R.drawable.jietu013, "\uD83D\uDC51治愈系梦幻太空星星插画"))
        models.add(Model(R.drawable.jietu014, "\uD83D\uDC51山水插画国潮风线性手绘城市"))
        models.add(Model(R.drawable.jietu015, "\uD83D\uDC51中国蓝星空星球扁平风"))
        models.add(Model(R.drawable.jietu016, "\uD83D\uDC51江南烟雨国潮国风山水小镇菊花古风"))
        models.add(Model(R.drawable.jietu017, "\uD83D\uDC51蓝色治愈系梦幻仙境大海插画"))
        models.add(Model(R.drawable.jietu018, "\uD83D\uDC51浪漫蓝色梦幻梦境海边风景"))
        models.add(Model(R.drawable.jietu019, "\uD83D\uDC51粉色浪漫天空"))
        models.add(Model(R.drawable.jietu020, "\uD83D\uDC51梦幻糖果色水天一色镜面云朵场景"))

        adapter = Adapter(models,requireContext())
        viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(adapter)
        viewPager.setPadding(130, 0, 130, 0)



         // Holds one color per page, 21 entries matching models, so colors[i] is the background
         // for page i.
         colors = arrayOf(
            resources.getColor(R.color.colora0),
            resources.getColor(R.color.colora15),
            resources.getColor(R.color.colora11),
            resources.getColor(R.color.colora1),
            resources.getColor(R.color.colora2),
            resources.getColor(R.color.colora3),
            resources.getColor(R.color.colora4),
            resources.getColor(R.color.colora5),
            resources.getColor(R.color.colora6),
            resources.getColor(R.color.colora7),
            resources.getColor(R.color.colora8),
            resources.getColor(R.color.colora9),
            resources.getColor(R.color.colora10),
            resources.getColor(R.color.colora11),
            resources.getColor(R.color.colora12),
            resources.getColor(R.color.colora13),
            resources.getColor(R.color.colora14),
            resources.getColor(R.color.colora8),
            resources.getColor(R.color.colora9),
            resources.getColor(R.color.colora10),
            resources.getColor(R.color.colora0)
        )


        viewPager.setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.d("aaa", position.toString())
                //设置选择的position
                choosenNumber=position
            }

            override fun onPageScrollStateChanged(state: Int) {


                Log.d("aaa", "onPageScrollStateChanged")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {

                // Mid-scroll, the background blends from colors[position] toward colors[position +
                // 1] by positionOffset. For example, position 3 with offset 0.5 gives the color
                // halfway between colors[3] and colors[4]. On the last page, position 20 fails
                // both bounds and the final color is used.
                if (position < adapter.getCount() - 1 && position < colors.size - 1) {
                    viewPager.setBackgroundColor(
                        argbEvaluator.evaluate(
                            positionOffset,
                            colors[position],
                            colors[position + 1]

                        ) as Int
                    )
                }else {
                    viewPager.setBackgroundColor(colors[colors.size - 1])
                }
            }

        })

        chooseButton.setOnClickListener{
           // Pages 0 and 1 are free. Any higher page needs payed to be true.
           if(choosenNumber<2){
               setChosenResult(choosenNumber)
            }else{
               if(payed){
                   setChosenResult(choosenNumber)
               }else{
                   findNavController().navigate(R.id.action_switchFragment_to_payFragment)
               }
            }
        }

        closeButton.setOnClickListener{
            requireActivity().onBackPressed()
        }

        settingButton1.setOnClickListener{
            findNavController().navigate(R.id.action_switchFragment_to_settingFragment)
        }

        // Runs after the listener is attached, so a jump to a nonzero currentNumber goes through
        // onPageSelected and updates choosenNumber.
        viewPager.setCurrentItem(currentNumber,true)
        return view
    }



    /* 返回选择的位置 */
    private fun setChosenResult( position: Int) {
        // Picking the number already in use just goes back without setting a result. Any other
        // position is returned as RESULT_OK with the position under EXTRA_CHOSEN_NUMBER.
        if(currentNumber==position){
            requireActivity().onBackPressed()
        }else{
            val data = Intent().apply {
                putExtra(EXTRA_CHOSEN_NUMBER, position)
            }
            requireActivity().setResult(Activity.RESULT_OK, data)

            requireActivity().onBackPressed()
        }


    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SwitchFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SwitchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
