/*
 * Runs a membership purchase screen with two plan tabs, hui_tv1 and hui_tv2, that switch between
 * the member_vip_rv and duration_vip_rv panels, restyle the header and set payType. Price tiles on
 * each panel write the amount into coin. The pay button first checks the stored account fields: if
 * all are empty it opens PhoneActivity, otherwise it sends the current coin and payType to
 * getWXOrder. The agreement line is coloured with a span, and tapping it opens a full-screen popup
 * whose reference lives in PhoneTipWindow. onClick shares coin, payType and checkbg, so the last
 * tab or tile tapped decides what is ordered and which checkmark image is shown.
 */
package com.dalvetro.nebulabuds.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.activity.PhoneActivity
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil

class MemberActivity : BaseActivity(), View.OnClickListener {
    private var duration_vip_rv: RelativeLayout? = null
    private var member_vip_rv: RelativeLayout? = null
    private var duration_rv1: RelativeLayout? = null
    private var duration_rv2: RelativeLayout? = null
    private var duration_rv3: RelativeLayout? = null

    private var RlMember: RelativeLayout? = null
    private var RlCenter: RelativeLayout? = null
    private var TvMemberTitle: TextView? = null
    private var TvMemberAi: TextView? = null
    private var IvMemberImage: ImageView? = null
    private var pay_rv1: RelativeLayout? = null
    private var pay_rv2: RelativeLayout? = null
    private var pay_bu: TextView? = null
    private var iv_back: ImageView? = null
    private var hui_tv1: TextView? = null
    private var hui_tv2: TextView? = null
    private var vip_title4: TextView? = null
    private var vip_itme3_tv: TextView? = null
    private var vip_priv: TextView? = null//开通会员前请阅读《会员服务协议》
    private var IvCheck: ImageView? = null
    /**
     * Drawable resource shown again when IvCheck is re-checked; each tab writes its own image
     * here, so the checkmark follows the tab's theme.
     */
    private var checkbg: Int? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the agreement popup while it exists and is null otherwise; jiaShowTipWindow creates it
     * and PhoneDestroyTipWindow clears it.
     */
    var PhoneTipWindow: PopupWindow? = null

    /**
     * "0" while the hui_tv1 panel is active and "1" for hui_tv2; the string is passed unchanged to
     * getWXOrder.
     */
    var payType = "0" //微信支付类型
    /**
     * Starts at "198", the same value pay_rv2 and duration_rv2 set; every tile tap overwrites it.
     */
    var coin = "198" //金额数

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)
        RlMember = findViewById(R.id.RlMember)
        RlCenter = findViewById(R.id.RlCenter)
        TvMemberTitle = findViewById(R.id.TvMemberTitle)
        TvMemberAi = findViewById(R.id.TvMemberAi)
        IvMemberImage = findViewById(R.id.IvMemberImage)
        pay_rv1 = findViewById(R.id.pay_rv1)
        pay_rv2 = findViewById(R.id.pay_rv2)
        hui_tv1 = findViewById(R.id.hui_tv1)
        hui_tv2 = findViewById(R.id.hui_tv2)
        iv_back = findViewById(R.id.iv_back)
        pay_bu = findViewById(R.id.pay_bu)
        vip_title4 = findViewById(R.id.vip_title4)
        vip_itme3_tv = findViewById(R.id.vip_itme3_tv)
        duration_vip_rv = findViewById(R.id.duration_vip_rv)
        member_vip_rv = findViewById(R.id.member_vip_rv)
        duration_rv1 = findViewById(R.id.duration_rv1)
        duration_rv2 = findViewById(R.id.duration_rv2)
        duration_rv3 = findViewById(R.id.duration_rv3)
        vip_priv = findViewById(R.id.vip_priv)
        IvCheck = findViewById(R.id.IvCheck)
        recyclerView = findViewById(R.id.recyclerView)
        // Starts selected, so the first tap on IvCheck takes the unchecking branch in onClick.
        IvCheck?.isSelected = true
        // Matches the hui_tv1 theme that the styling below applies at start-up.
        checkbg = R.mipmap.icon_check_paylet_membak
        // Colours the agreement title before the language check below may hide the line.
        MembershipAgreement(spannableString, "#FF5500")
        // The agreement line and checkbox stay visible only when the stored language is exactly
        // "zh-CN"; an unset value reads as "" and hides them.
        if (PZInfoUtils.getInstance().getInfo(Constants.Language, "") != "zh-CN") {
            vip_priv?.visibility = View.GONE
            IvCheck?.visibility = View.GONE
        }


        /**
         * 点击事件
         */
        pay_bu?.setOnClickListener(this)
        pay_rv1?.setOnClickListener(this)
        pay_rv2?.setOnClickListener(this)
        hui_tv1?.setOnClickListener(this)
        hui_tv2?.setOnClickListener(this)
        duration_rv1?.setOnClickListener(this)
        duration_rv2?.setOnClickListener(this)
        duration_rv3?.setOnClickListener(this)
        vip_priv?.setOnClickListener(this)
        // The back arrow uses its own lambda instead of going through onClick.
        iv_back?.setOnClickListener { finish() }
        IvCheck?.setOnClickListener(this)
        // These calls repeat the styling of the hui_tv1 branch, so the first screen looks as if
        // that tab had been tapped.
        RlMember?.setBackgroundResource(R.mipmap.icon_member_payment)
        TvMemberTitle?.text = getString(R.string.tv_mine_member_vip_title)
        TvMemberTitle?.setTextColor(Color.parseColor("#644CFF"))
        TvMemberAi?.text = getString(R.string.tv_member_ai)
        TvMemberAi?.setTextColor(Color.parseColor("#644CFF"))
        IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_oayment_zuan)
        pay_bu?.setBackgroundResource(R.mipmap.icon_member_payment_liberal)
        RlCenter?.setBackgroundResource(R.mipmap.icon_member_payment_conter_ermediate)

    }

    private val spannableString: SpannableString =
        SpannableString("开通会员前请阅读 《会员服务协议》")

    override fun onClick(viewOnclick: View?) {
        // Each branch matches a view id registered in onCreate; any other id falls through to the
        // empty else.
        when (viewOnclick!!.id) {
            // Switches to the second panel: payType becomes "1", coin becomes "398" (the
            // duration_rv3 price), the header turns orange and the tab underline drawable moves
            // from hui_tv1 to hui_tv2.
            R.id.hui_tv2 -> {
                member_vip_rv!!.visibility = View.GONE
                duration_vip_rv!!.visibility = View.VISIBLE
                payType = "1"
                coin = "398"
                RlMember?.setBackgroundResource(R.mipmap.icon_member_recorded)
                TvMemberTitle?.text = getString(R.string.tv_mine_member_title)
                TvMemberTitle?.setTextColor(Color.parseColor("#EF964C"))
                TvMemberAi?.text = getString(R.string.tv_member_ai)
                TvMemberAi?.setTextColor(Color.parseColor("#EF964C"))
                IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_image)
                pay_bu?.setBackgroundResource(R.mipmap.icon_member_liberal)
                RlCenter?.setBackgroundResource(R.mipmap.icon_member_conter)
                hui_tv2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_tab_item)
                hui_tv2?.setCompoundDrawablePadding(10)
                hui_tv1?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                MembershipAgreement(spannableString, "#FF5500")
                checkbg = R.mipmap.icon_check_membak
                Glide.with(this).load(R.mipmap.icon_check_membak).into(IvCheck!!)
            }


            // Returns to the first panel with payType "0"; coin keeps whatever the last tile tap
            // set, e.g. "398" after visiting hui_tv2.
            R.id.hui_tv1 -> {
                member_vip_rv!!.visibility = View.VISIBLE
                duration_vip_rv!!.visibility = View.GONE
                payType = "0"
                RlMember?.setBackgroundResource(R.mipmap.icon_member_payment)
                TvMemberTitle?.text = getString(R.string.tv_mine_member_vip_title)
                TvMemberTitle?.setTextColor(Color.parseColor("#644CFF"))
                TvMemberAi?.text = getString(R.string.tv_member_ai)
                TvMemberAi?.setTextColor(Color.parseColor("#644CFF"))
                IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_oayment_zuan)
                pay_bu?.setBackgroundResource(R.mipmap.icon_member_payment_liberal)
                RlCenter?.setBackgroundResource(R.mipmap.icon_member_payment_conter_ermediate)
                hui_tv1?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_tab_item)
                hui_tv1?.setCompoundDrawablePadding(10)
                hui_tv2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                MembershipAgreement(spannableString, "#4800FF")
                checkbg = R.mipmap.icon_check_paylet_membak
                Glide.with(this).load(R.mipmap.icon_check_paylet_membak).into(IvCheck!!)

            }
            //会员充值
            R.id.pay_bu -> {
                // The user counts as not signed in only when all four stored account fields
                // (Google, x, email, phone) are empty; then PhoneActivity opens with "model" set
                // to "3" and the return skips the order.
                if (PZInfoUtils.getInstance().getInfo(Constants.User_Google, "") == "" && PZInfoUtils.getInstance().getInfo(Constants.User_x, "") == "" && PZInfoUtils.getInstance().getInfo(Constants.User_Email, "") == "" && PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "") == "") {
                    val intent = Intent(this, PhoneActivity::class.java)
                    intent.putExtra("model", "3")
                    startActivity(intent)
                    return
                }
                if (coin == "") {
                    ToastUtil.showShortToast("请选择充值额度")
                }
                // Orders with the amount and pay type as they stand after the latest tab and tile
                // taps.
                getWXOrder(coin, payType)
            }

            // pay_rv1 and pay_rv2 form a two-way selector: the tapped tile gets the selection
            // background, the other is reset, and the vip_itme3_tv caption changes with the price.
            R.id.pay_rv1 -> {
                pay_rv1!!.setBackgroundResource(R.mipmap.icon_member_payment_selection)
                pay_rv2!!.setBackgroundResource(R.mipmap.icon_member_payment_item)
                vip_itme3_tv!!.text = getString(R.string.vip_title3_tv)
                coin = "98"

            }

            R.id.pay_rv2 -> {
                pay_rv2!!.setBackgroundResource(R.mipmap.icon_member_payment_selection)
                pay_rv1!!.setBackgroundResource(R.mipmap.icon_member_payment_item)
                vip_itme3_tv!!.text = getString(R.string.vip_title4_tv)
                coin = "198"

            }

            // The three duration tiles work like pay_rv1/pay_rv2 but with three choices; e.g.
            // tapping duration_rv3 highlights it, resets the other two and sets coin to "398".
            R.id.duration_rv1 -> {
                duration_rv1!!.setBackgroundResource(R.mipmap.icon_item_selection)
                duration_rv2!!.setBackgroundResource(R.mipmap.icon_member_item)
                duration_rv3!!.setBackgroundResource(R.mipmap.icon_member_item)
                coin = "98"

            }

            R.id.duration_rv2 -> {
                duration_rv1!!.setBackgroundResource(R.mipmap.icon_member_item)
                duration_rv2!!.setBackgroundResource(R.mipmap.icon_item_selection)
                duration_rv3!!.setBackgroundResource(R.mipmap.icon_member_item)
                coin = "198"

            }

            R.id.duration_rv3 -> {
                duration_rv1!!.setBackgroundResource(R.mipmap.icon_member_item)
                duration_rv2!!.setBackgroundResource(R.mipmap.icon_member_item)
                duration_rv3!!.setBackgroundResource(R.mipmap.icon_item_selection)
                coin = "398"

            }

            // Toggles the checkbox: when selected it shows icon_address and clears selection,
            // otherwise it sets selection and decodes the current checkbg image, both
            // synchronously through BitmapFactory.
            R.id.IvCheck -> {
                if (IvCheck?.isSelected!!) {
                    IvCheck?.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources, R.mipmap.icon_address
                        )
                    )
                    IvCheck?.isSelected = false

                } else {
                    IvCheck?.isSelected = true
                    IvCheck?.setImageBitmap(BitmapFactory.decodeResource(resources, checkbg!!))
                }
            }

            //开通会员前请阅读 《会员服务协议》
            R.id.vip_priv -> {
                jiaShowTipWindow()
            }

            else -> {}

        }
    }

    /**
     * 显示《会员服务协议》弹窗
     */
    private fun jiaShowTipWindow() {
        // Closes any earlier popup first, so PhoneTipWindow refers to at most one window.
        PhoneDestroyTipWindow()
        val inflater = getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val parent = window.decorView
        // Inflated with a null root, so the attach flag has no effect and the popup alone hosts
        // the view.
        val view: View = inflater.inflate(
            R.layout.pop_priv_layout, null, true
        )
        // The popup covers the whole window and is centred on the activity's decor view.
        PhoneTipWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        PhoneTipWindow!!.animationStyle = R.style.popwindow_anim_style
        // A transparent background drawable lets the layout's own background show through.
        PhoneTipWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // If showing fails, the reference is dropped, yet the code below still fills and wires the
        // inflated view.
        try {
            PhoneTipWindow!!.showAtLocation(parent, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            PhoneTipWindow = null
        }
        val privTitle = view.findViewById<TextView>(R.id.priv_title)
        val privateContent = view.findViewById<TextView>(R.id.private_content)
        val pplRefuse = view.findViewById<TextView>(R.id.ppl_refuse)
        val pplAgree = view.findViewById<TextView>(R.id.ppl_agree)
        // The title is a fixed string; the body comes from getPrivateContent.
        privTitle.text ="NebulaBuds会员服务协议"
        privateContent.text =  getPrivateContent()
        /* 拒绝按钮 */
        pplRefuse.setOnClickListener { PhoneDestroyTipWindow() }
        /* 同意按钮 */
        pplAgree.setOnClickListener { PhoneDestroyTipWindow() }
    }

    /**
     * 协议样式
     */
    fun MembershipAgreement(spannableString: SpannableString, colors: String) {
        // Finds the bracketed title, which is 8 characters long, so the span ends at start + 8. In
        // "开通会员前请阅读 《会员服务协议》" it starts at index 9 and ends at 17, the end of the text.
        val text = spannableString.toString()
        val startlxgstr = text.indexOf("《会员服务协议》")
        // Each call adds another ForegroundColorSpan to the shared SpannableString; earlier spans
        // are not removed before the text is set again.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(colors)), startlxgstr, startlxgstr + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vip_priv?.setText(spannableString)
    }

    /**
     * 关闭弹窗
     */
    fun PhoneDestroyTipWindow() {
        // Dismisses only when the window is still showing, but clears the reference either way;
        // exceptions are printed and swallowed.
        if (null != PhoneTipWindow) {
            try {
                if (PhoneTipWindow!!.isShowing) {
                    PhoneTipWindow!!.dismiss()
                }
                PhoneTipWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getPrivateContent(): String {


        // trimIndent finds no common indent, because the text lines start at column 0, so it only
        // drops the blank first line and the whitespace-only closing line; the result begins with
        // the heading line.
        return """
会员服务协议

欢迎您成为NebulaBuds的会员。请您仔细阅读以下条款，您在注册为会员时，即表示您已同意并接受本协议的所有条款。

一、总则
1. 本协议适用于NebulaBuds提供的所有会员服务，协议内容包含但不限于会员权益、会员义务、会员费用等。
2. 本应用保留随时修改本协议的权利，修改后的协议一旦发布即生效。用户继续使用会员服务即视为接受修改后的协议。

二、会员资格
1. 用户需提供真实、完整的个人信息以完成会员注册。若因信息不实导致的任何问题，本应用不承担责任。
2. 会员账号仅限本人使用，不得转让、借用或共享。若发现违规行为，本应用有权取消会员资格。

三、会员权益
1. 会员享有专属的AI对话次数，AI生图次数，录音时间以及其他会员特权。
2. 会员享有优先处理的客户服务，包括但不限于咨询、投诉等。
四、会员义务
1. 会员需遵守国家法律法规及本应用的相关规定，不得利用会员服务从事违法或不当行为。
2. 会员需妥善保管账号信息，因会员个人原因导致的账号信息泄露，本应用不承担责任。

五、会员费用
1. 本应用的会员服务为付费服务，具体收费标准以应用内公示的价格为准。
2. 会员服务的费用通过本应用支持的支付方式支付。
3. 会员服务期限届满时，将根据会员选择的续费方式手动续费。

六、服务中断或终止
1. 会员可以随时申请取消会员资格，取消后会员服务将立即终止，已支付的费用不予退还。
2. 本应用有权在会员违反本协议条款时中断或终止其会员资格。

七、隐私保护
1. 本应用尊重并保护会员的隐私权，会员信息的收集和使用严格遵循相关法律法规。
2. 本应用承诺不向任何第三方泄露会员信息，除非法律法规要求或本协议另有约定。

八、免责声明
1. 由于不可抗力或本应用无法控制的原因导致的服务中断或其他缺陷，本应用不承担任何责任。
2. 本应用不对会员因使用第三方服务或通过本应用访问的第三方网站而遭受的损失承担责任。

九、其他
1. 本协议的订立、执行和解释及争议的解决均适用中华人民共和国法律。
2. 因本协议产生的任何争议，双方应协商解决；协商不成的，任何一方均可向本应用所在地的人民法院提起诉讼。

感谢您阅读本协议，祝您使用愉快！
NebulaBuds
         """.trimIndent()
    }


    /**
     * 获取微信订单
     */
    fun getWXOrder(coin: String, payType:String) {
        // Hands coin and then payType, in that order, to PZHttpManager with an anonymous
        // PZHttpCallBack for the result.
        PZHttpManager.getInstance().getWXOrder(coin,payType,object : PZHttpCallBack {
            override fun fail(errMsg: String) {


            }

            override fun success(sucMsg: String) {

            }
        })
    }
}
