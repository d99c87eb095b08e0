/*
 * Runs a membership purchase screen with two modes, membership plans and duration packs, and keeps
 * the chosen mode in payType and the chosen price tier in coin. Tab, card and checkbox clicks
 * update that state and restyle the views. The pay button turns the state into a Google Play
 * product id and hands it to GoogleBillHelper. The nested listener then receives product details,
 * launches the purchase, passes each purchase to onConsumeAsync, and reports consumed orders to
 * the server. That report reads coin and payType from the activity when the consume callback runs,
 * so both fields stay shared state until the flow ends.
 */
package com.dalvetro.nebulabuds.activity.mine

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.bean.ApiResponse
import com.dalvetro.nebulabuds.bean.VipGood
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillHelper
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingListener
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingManager
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.constants.Event
import org.greenrobot.eventbus.EventBus

/**
 * Every clickable view except the back arrow routes to onClick, which picks a branch by view id.
 */
class GoogleMemberActivity : BaseActivity(), View.OnClickListener {
    private var RlMember: RelativeLayout? = null
    private var TvMemberTitle: TextView? = null
    private var IvMemberImage: ImageView? = null
    private var RlCenter: RelativeLayout? = null
    private var TvMemberAi: TextView? = null
    private var pay_rv2: RelativeLayout? = null
    private var pay_rv1: RelativeLayout? = null
    private var pay_bu: TextView? = null
    private var hui_tv1: TextView? = null
    private var hui_tv2: TextView? = null
    private var member_vip_rv: RelativeLayout? = null
    private var duration_vip_rv: RelativeLayout? = null
    private var vip_priv: TextView? = null
    private var IvCheck: ImageView? = null
    private var duration_rv1: RelativeLayout? = null
    private var duration_rv2: RelativeLayout? = null
    private var duration_rv3: RelativeLayout? = null

    private var vip_itme3_tv: TextView? = null
    private var vip_title4: TextView? = null
    private var iv_back: ImageView? = null
    /**
     * Holds the mipmap id shown when IvCheck is re-checked; hui_tv1 and hui_tv2 swap it so the
     * checked image matches the current mode's colour.
     */
    private var checkbg: Int? = null

    private var VipTv1: TextView? = null
    private var VipTv2: TextView? = null

    /**
     * One instance is reused for every MembershipAgreement call, so each mode switch adds another
     * colour span over the same range instead of replacing the earlier one.
     */
    private val spannableString =
        SpannableString("开通会员前请阅读 《会员服务协议》")
    private val billProxy: GoogleBillHelper = GoogleBillHelper()
    /**
     * The listener keeps a reference to this activity so billing callbacks can read coin and
     * payType after the Play purchase returns.
     */
    private val billingListenerImpl = GoogleBillingListenerImpl(billProxy, this)
    /**
     * "0" means membership mode and "1" means duration mode. It selects the product-id table in
     * the pay branch and the "vip" or "record" type sent to the server.
     */
    var payType = "0"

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
        VipTv1 = findViewById(R.id.VipTv1)
        VipTv2 = findViewById(R.id.VipTv2)

        // The screen starts checked with the orange checked image, which pairs with the "#FF5500"
        // link colour set on the next lines.
        IvCheck?.isSelected = true
        checkbg = R.mipmap.icon_check_membak
        MembershipAgreement(spannableString, "#FF5500")
        // The agreement link and checkbox stay visible only when the stored language is exactly
        // "zh-CN"; an empty or missing value hides them.
        if (PZInfoUtils.getInstance().getInfo(Constants.Language, "") != "zh-CN") {
            vip_priv?.visibility = View.GONE
            IvCheck?.visibility = View.GONE
        }
        pay_bu?.setOnClickListener(this)
        pay_rv1?.setOnClickListener(this)
        pay_rv2?.setOnClickListener(this)
        hui_tv1?.setOnClickListener(this)
        hui_tv2?.setOnClickListener(this)
        duration_rv1?.setOnClickListener(this)
        duration_rv2?.setOnClickListener(this)
        duration_rv3?.setOnClickListener(this)
        vip_priv?.setOnClickListener(this)
        iv_back?.setOnClickListener { finish() }
        IvCheck?.setOnClickListener(this)
        RlMember?.setBackgroundResource(R.mipmap.icon_member_payment)
        TvMemberTitle?.setText(getString(R.string.tv_mine_member_vip_title))
        TvMemberTitle?.setTextColor(Color.parseColor("#644CFF"))
        TvMemberAi?.setText(getString(R.string.tv_member_ai))
        TvMemberAi?.setTextColor(Color.parseColor("#644CFF"))
        IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_oayment_zuan)
        pay_bu?.setBackgroundResource(R.mipmap.icon_member_payment_liberal)
        RlCenter?.setBackgroundResource(R.mipmap.icon_member_payment_conter_ermediate)
        // The billing client is created on each onCreate, using this activity as its context.
        GoogleBillingManager.getInstance().createClient(this@GoogleMemberActivity)
        // Prices load asynchronously, and the labels keep their layout text until the response
        // arrives.
        changeVip()
    }

    /**
     * This is the price tier as a string. It is used both to pick the product id and as the amount
     * reported to googlePay. Its default "198" matches pay_rv2, so tapping pay without touching a
     * card in membership mode buys yearvip.
     */
    var coin = "198"

    /**
     * Colours only the bracketed agreement title inside the given text, then shows the text in
     * vip_priv. The text must contain that title, because indexOf gives the span's start.
     */
    fun MembershipAgreement(spannableString: SpannableString, colors: String) {
        val input = spannableString.toString()
        val target = "《会员服务协议》"
        val startIndex = input.indexOf(target)

        // 为目标文本设置颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(colors)),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置 TextView 的内容
        vip_priv?.text = spannableString
    }

    private var apiResponse: ApiResponse? = null
    /**
     * Fetches the goods list, parses it with Gson into apiResponse, and shows the first two
     * prices. Null or empty bodies, an empty vipGoods list and the fail callback all change
     * nothing. Parse errors are only printed.
     */
    fun changeVip() {
        PZHttpManager.getInstance().goodList(object : PZHttpCallBack {
            override fun success(data: String?) {
                if (data == null || data.isEmpty()) return
                try {
                    val gson = Gson()
                    apiResponse = gson.fromJson(data, ApiResponse::class.java)
                    val data = apiResponse?.data
                    val vipGoods: List<VipGood>? = data?.vipGoods

                    if (!vipGoods.isNullOrEmpty()) {
                        // Views are touched only on the UI thread, because the HTTP callback may
                        // arrive on another thread.
                        runOnUiThread {
                            // "$$it" is a literal dollar sign followed by the price, so "9.99"
                            // becomes "$9.99". A missing first or second entry shows the
                            // placeholder text instead.
                            VipTv1?.text = vipGoods.getOrNull(0)?.price?.let { "$$it" } ?: "暂无信息"
                            VipTv2?.text = vipGoods.getOrNull(1)?.price?.let { "$$it" } ?: "暂无信息"
                        }
                        return
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }
            }

            override fun fail(error: String?) {
            }
        })
    }

    override fun onClick(v: View?) {
        // There is no else branch, so ids not listed below do nothing.
        when (v!!.id) {
            R.id.IvCheck -> {
                val selected = IvCheck?.isSelected
                // This toggles the checkbox: a checked box shows the unchecked image and clears
                // isSelected, and an unchecked box shows the current checkbg image.
                if (selected!!) {
                    IvCheck?.setImageBitmap(
                        BitmapFactory.decodeResource(
                            this.resources,
                            R.mipmap.icon_address
                        )
                    )
                    IvCheck?.isSelected = false
                } else {
                    IvCheck?.isSelected = true
                    IvCheck?.setImageBitmap(
                        BitmapFactory.decodeResource(
                            this.resources,
                            checkbg!!
                        )
                    )
                }
            }

            // The three duration cards work as a radio group: the tapped card gets the selection
            // background and sets coin to "98", "198" or "398".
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

            // Switches to membership mode but leaves coin alone. If the user picked duration_rv3
            // ("398") and then switches here, pay maps "398" to yearvip, because only "98" selects
            // seasonvip.
            R.id.hui_tv1 -> {
                member_vip_rv!!.visibility = View.VISIBLE
                duration_vip_rv!!.visibility = View.GONE
                payType = "0"

                RlMember?.setBackgroundResource(R.mipmap.icon_member_payment)
                TvMemberTitle?.setText(getString(R.string.tv_mine_member_vip_title))
                TvMemberTitle?.setTextColor(Color.parseColor("#644CFF"))
                TvMemberAi?.setText(getString(R.string.tv_member_ai))
                TvMemberAi?.setTextColor(Color.parseColor("#644CFF"))
                IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_oayment_zuan)
                pay_bu?.setBackgroundResource(R.mipmap.icon_member_payment_liberal)
                RlCenter?.setBackgroundResource(R.mipmap.icon_member_payment_conter_ermediate)
                hui_tv1?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.mipmap.icon_tab_item
                )
                hui_tv1?.setCompoundDrawablePadding(10)
                hui_tv2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                MembershipAgreement(spannableString, "#4800FF")
                checkbg = R.mipmap.icon_check_paylet_membak
                Glide.with(this).load(R.mipmap.icon_check_paylet_membak).into(IvCheck!!)
            }

            // Switches to duration mode and forces coin to "398", the 1800m pack. The duration
            // card backgrounds are not reset here.
            R.id.hui_tv2 -> {
                member_vip_rv!!.visibility = View.GONE
                duration_vip_rv!!.visibility = View.VISIBLE
                payType = "1"
                coin = "398"

                RlMember?.setBackgroundResource(R.mipmap.icon_member_recorded)
                TvMemberTitle?.setText(getString(R.string.tv_mine_member_title))
                TvMemberTitle?.setTextColor(Color.parseColor("#EF964C"))
                TvMemberAi?.setText(getString(R.string.tv_member_ai))
                TvMemberAi?.setTextColor(Color.parseColor("#EF964C"))
                IvMemberImage?.setBackgroundResource(R.mipmap.icon_member_image)
                pay_bu?.setBackgroundResource(R.mipmap.icon_member_liberal)
                RlCenter?.setBackgroundResource(R.mipmap.icon_member_conter)
                hui_tv2?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.mipmap.icon_tab_item
                )
                hui_tv2?.setCompoundDrawablePadding(10)
                hui_tv1?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                MembershipAgreement(spannableString, "#FF5500")
                checkbg = R.mipmap.icon_check_membak
                Glide.with(this).load(R.mipmap.icon_check_membak).into(IvCheck!!)
            }

            // An empty coin stops the purchase before any product lookup.
            R.id.pay_bu -> {
                if (coin.isEmpty()) {
                    return
                }

                // Map the selected plan and price to a Google Play product id
                var googleId = ""
                // In membership mode, "98" maps to seasonvip and every other tier maps to yearvip.
                // In duration mode, "398" maps to 1800m, "198" maps to 720m, and anything else,
                // such as "98", maps to 300m.
                if (payType == "0") {
                    if (coin == "98") {
                        googleId = "com.dalvetro.nebulabuds.seasonvip"
                    } else {
                        googleId = "com.dalvetro.nebulabuds.yearvip"
                    }
                } else {
                    googleId = when (coin) {
                        "398" -> "com.dalvetro.nebulabuds.1800m"
                        "198" -> "com.dalvetro.nebulabuds.720m"
                        else -> "com.dalvetro.nebulabuds.300m"
                    }
                }
                if (googleId.length > 0) {
                    onClickGooglePlay(googleId)
                }
            }

            // The two membership cards work as a pair: each highlights itself, sets the matching
            // description text, and sets coin to "98" or "198".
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
        }
    }

    /**
     * Queries the product as an "inapp" item. A successful lookup arrives in
     * GoogleBillingListenerImpl.onProductDetailsSus, which continues the purchase.
     */
    fun onClickGooglePlay(coinId: String) {
        billProxy.onQuerySkuDetailsAsync(billingListenerImpl, "inapp", coinId)
    }

    /**
     * Callbacks run in order: product details open the Play purchase screen, updated purchases are
     * passed on to be consumed, and each successful consume is reported to the server.
     */
    class GoogleBillingListenerImpl(
        val billProxy: GoogleBillHelper,
        val googleMemberActivity: GoogleMemberActivity
    ) : GoogleBillingListener {
        override fun onProductDetailsSus(list: MutableList<ProductDetails>) {
            super.onProductDetailsSus(list)
            // An empty result ends the flow silently. Only the first product detail is used to
            // open the purchase screen.
            if (list.size <= 0) return
            list[0].toString()
            billProxy.onOpenGooglePlay(this, googleMemberActivity, list[0])

        }

        override fun onPurchasesUpdated(
            result: BillingResult,
            purchases: List<Purchase>
        ) {
            super.onPurchasesUpdated(result, purchases)
            // Each purchase is passed to onConsumeAsync separately, so onConsumeSus can fire once
            // per purchase in one update.
            if (purchases.size == 0) {
                return
            }
            for (purchase in purchases) {
                billProxy.onConsumeAsync(this, purchase)
            }
        }

        override fun onConsumeFail() {
            super.onConsumeFail()
        }

        override fun onConsumeSus(
            code: String,
            purchaseToken: String,
            OrderId: String
        ) {
            super.onConsumeSus(code, purchaseToken, OrderId)
            // coin and payType are read now, when the consume succeeds, not when pay was tapped,
            // so a tab or card change in between changes what is reported.
            var coin = googleMemberActivity.coin
            val payType = if (googleMemberActivity.payType == "1") {
                "record"
            } else {
                "vip"
            }
            // Reports the order id, tier and type. On success the session is refreshed with login,
            // and only then is Event("3") posted for EventBus subscribers. Failures in either call
            // are dropped without feedback.
            PZHttpManager.getInstance().googlePay(
                OrderId,
                coin,
                payType,
                object : PZHttpCallBack {
                    override fun success(sucMsg: String) {
                        PZHttpManager.getInstance()
                            .login(object : PZHttpCallBack {
                                override fun success(sucMsg: String) {
                                    val eventObj = Event("3")
                                    EventBus.getDefault().post(eventObj)
                                }

                                override fun fail(errMsg: String) {
                                }
                            })
                    }

                    override fun fail(errMsg: String) {
                    }
                })
        }
    }
}
