/*
 * Lets the user pick a speech and translation service node from a two-column grid, and applies the
 * choice. On creation, the stored node code is loaded into Constants.User_JieCountry and a
 * separate display code is seeded in preferences. The grid then highlights whatever
 * getSelectedDisplayCode returns. A tap is debounced and mapped through countryCodes to a code,
 * and the Server section of Constants.TranslatorRegionJson is read. applySpecificConfig then
 * decrypts the matching key and server fields, writes them to Constants, persists both codes and
 * posts an event.
 */
package com.dalvetro.nebulabuds.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.activity.main.DemoActivity
import com.dalvetro.nebulabuds.adapter.ServiceNodeAdapter
import com.dalvetro.nebulabuds.bean.ServiceNodeBean
import com.dalvetro.nebulabuds.bean.ServiceNodeConfig
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.StringEncryptor
import com.dalvetro.nebulabuds.tool.constants.Event
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ServiceNodeActivity : BaseActivity() {

    /**
     * Filled by initData and handed to the adapter; tapped positions are resolved through
     * countryCodes, not through these beans.
     */
    private val serviceNodeList: MutableList<ServiceNodeBean> = ArrayList()
    private lateinit var serviceNodeAdapter: ServiceNodeAdapter

    // 简单状态锁：请求/处理中防连点
    private var isProcessing = false
    /**
     * Updated on every tap that passes the interval check, including taps that are then dropped by
     * the lock or the same-node check.
     */
    private var lastClickTime = 0L                 // 上次点击时间
    /**
     * Minimum gap in milliseconds between accepted taps: a tap at 1500 ms after one at 1000 ms is
     * dropped, since 500 < 1000.
     */
    private val CLICK_INTERVAL = 1000L


    // 国家顺序一一对应 RecyclerView 默认数据
    private val countryCodes = arrayOf(
        "CN", "TW", "ZH", "US", "EU", "SEA", "SA", "UAE", "IN", "AF", "DE", "IT", "ES", "FR", "UK"
    )

    companion object {
        private const val TAG = "ServiceNodeActivity"

        // ===== 用户选择国家（展示语义） =====
        // 用户手动选择的节点码
        private const val PREF_KEY_JIE_COUNTRY_DISPLAY = "JieCountryDisplay"
        private const val DISPLAY_CODE_TW = "TW"
        // Selecting TW is saved as node code CN while the display code stays TW, so both entries
        // read the same key fields.
        private const val ACTUAL_CODE_CN = "CN"
    }

    // 节点对应的语音/翻译网关配置字段
    private val nodeConfigMap: Map<String, ServiceNodeConfig> = mapOf(
        "cn" to ServiceNodeConfig(
            azureKeyField = "cn_AzureKey",
            azureServerField = "cn_AzureServer",
            regionName = "中国"
        ),
        "tw" to ServiceNodeConfig(
            azureKeyField = "cn_AzureKey",
            azureServerField = "cn_AzureServer",
            regionName = "中国台湾"
        ),
        "zh" to ServiceNodeConfig(
            azureKeyField = "cn_AzureKey",
            azureServerField = "cn_AzureServer",
            regionName = "东亚"
        ),
        "in" to ServiceNodeConfig(
            azureKeyField = "in_AzureKey",
            azureServerField = "in_AzureServer",
            regionName = "印度"
        ),
        "uae" to ServiceNodeConfig(
            azureKeyField = "uae_AzureKey",
            azureServerField = "uae_AzureServer",
            regionName = "阿拉伯联合酋长国"
        ),
        "us" to ServiceNodeConfig(
            azureKeyField = "us_AzureKey",
            azureServerField = "us_AzureServer",
            regionName = "美国"
        ),
        "sea" to ServiceNodeConfig(
            azureKeyField = "sea_AzureKey",
            azureServerField = "sea_AzureServer",
            regionName = "东南亚"
        ),
        "sa" to ServiceNodeConfig(
            azureKeyField = "sa_AzureKey",
            azureServerField = "sa_AzureServer",
            regionName = "南美洲"
        ),
        "af" to ServiceNodeConfig(
            azureKeyField = "af_AzureKey",
            azureServerField = "af_AzureServer",
            regionName = "非洲"
        ),
        "de" to ServiceNodeConfig(
            azureKeyField = "de_AzureKey",
            azureServerField = "de_AzureServer",
            regionName = "德国"
        ),
        "it" to ServiceNodeConfig(
            azureKeyField = "it_AzureKey",
            azureServerField = "it_AzureServer",
            regionName = "意大利"
        ),
        "es" to ServiceNodeConfig(
            azureKeyField = "fr_AzureKey",
            azureServerField = "fr_AzureServer",
            regionName = "西班牙"
        ),
        "fr" to ServiceNodeConfig(
            azureKeyField = "fr_AzureKey",
            azureServerField = "fr_AzureServer",
            regionName = "法国"
        ),
        "uk" to ServiceNodeConfig(
            azureKeyField = "uk_AzureKey",
            azureServerField = "uk_AzureServer",
            regionName = "英国"
        ),
        "eu" to ServiceNodeConfig(
            azureKeyField = "eu_AzureKey",
            azureServerField = "eu_AzureServer",
            regionName = "欧洲"
        )
    )

    /**
     * 点击回调，按 type 分发到对应处理函数
     */
    private class ServiceNodeClickListener(
        private val activity: ServiceNodeActivity,
        private val type: Int // 0=WakeWordDemo 1=onBackClick
    ) : View.OnClickListener {

        // Type 0 opens the demo and type 1 closes the screen; any other type does nothing.
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    activity.onWakeWordDemoClick(v)
                }

                1 -> {
                    activity.onBackButtonClick(v)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_node)

        // Runs before setupRecyclerView so the display code preference is seeded before the
        // adapter asks for the selection.
        initializeUserCountry()
        setupBackButton()
        setupRecyclerView()
        setupWakeWordDemoEntry()
    }

    /**
     * 初始化用户国家码
     */
    private fun initializeUserCountry() {
        Constants.User_JieCountry = PZInfoUtils.getInstance()
            .getInfo(Constants.JieCountry, "")
        // An empty stored node code falls back to the account country.
        if (Constants.User_JieCountry.isEmpty()) {
            Constants.User_JieCountry = Constants.User_country
        }

        // When the account country is TW and no display code is stored yet, the display
        // preference is seeded with TW and the seeding below is skipped.
        if (Constants.User_country.equals(DISPLAY_CODE_TW, ignoreCase = true) &&
            PZInfoUtils.getInstance().getInfo(PREF_KEY_JIE_COUNTRY_DISPLAY, "").isEmpty()
        ) {
            PZInfoUtils.getInstance().saveInfo(
                PREF_KEY_JIE_COUNTRY_DISPLAY,
                DISPLAY_CODE_TW
            )
            return
        }

        // Seeds the display code only when none is stored; afterwards only applySpecificConfig
        // changes it.
        if (PZInfoUtils.getInstance()
                .getInfo(PREF_KEY_JIE_COUNTRY_DISPLAY, "")
                .isEmpty()
        ) {
            PZInfoUtils.getInstance().saveInfo(
                PREF_KEY_JIE_COUNTRY_DISPLAY,
                Constants.User_JieCountry.uppercase(Locale.getDefault())
            )
        }
    }

    /**
     * 设置返回按钮
     */
    private fun setupBackButton() {
        findViewById<ImageView>(R.id.IvBackLeftServiceNode)
            .setOnClickListener(ServiceNodeClickListener(this, 1))
    }

    /**
     * Closes the screen; a node already applied stays persisted.
     */
    private fun onBackButtonClick(unused: View?) {
        finish()
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // Fills serviceNodeList before the adapter is built over it.
        initData()

        val rv = findViewById<RecyclerView>(R.id.RvServiceNode)
        rv.layoutManager = GridLayoutManager(this, 2)

        // 使用函数类型参数代替接口
        serviceNodeAdapter = ServiceNodeAdapter(serviceNodeList) { _, position ->
            onServiceNodeSelected(position)
        }

        // Highlights the stored display code rather than the node code, so a TW choice shows as TW
        // even though CN is stored.
        serviceNodeAdapter.setSelectedCountryCode(getSelectedDisplayCode())
        rv.adapter = serviceNodeAdapter
    }


    /**
     * 设置WakeWordDemo入口
     */
    private fun setupWakeWordDemoEntry() {
        findViewById<View>(R.id.BtnWakeWordDemo)
            .setOnClickListener(ServiceNodeClickListener(this, 0))
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Clearing keeps the list at exactly these 15 entries if it is filled again.
        serviceNodeList.clear()
        serviceNodeList.apply {
            // All entries start unselected, because the highlight comes from
            // setSelectedCountryCode. The order must match countryCodes; for example, position 1
            // is TW in both.
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian0), ACTUAL_CODE_CN, false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian14), DISPLAY_CODE_TW, false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian1), "ZH", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian2), "US", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian3), "EU", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian4), "SEA", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian5), "SA", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian6), "UAE", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian7), "IN", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian8), "AF", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian9), "DE", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian10), "IT", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian11), "ES", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian12), "FR", false))
            add(ServiceNodeBean(getString(R.string.main_mine_jiedian13), "UK", false))
        }
    }

    /**
     * 节点点击事件
     */
    private fun onServiceNodeSelected(position: Int) {
        /** ------- 防连点 gate ------- **/
        // ① 时间阈值
        val now = System.currentTimeMillis()
        // Debounce: with CLICK_INTERVAL at 1000, a tap 400 ms after the last accepted one returns
        // here.
        if (now - lastClickTime < CLICK_INTERVAL) return
        lastClickTime = now
        // ② 处理锁
        if (isProcessing) return
        /** -------------------------- **/

        if (position !in countryCodes.indices) return

        // The position indexes countryCodes, so the code comes from this array rather than from
        // the tapped bean.
        val selectedCountry = countryCodes[position]

        // ③ 已是该国家就别重复处理
        if (selectedCountry.equals(getSelectedDisplayCode(), ignoreCase = true)) return


        // Nothing happens until this cached server response is present.
        val jsonString = Constants.TranslatorRegionJson
        if (jsonString.isEmpty()) return

        // Set only after the cheap checks; the finally block clears it even when parsing throws.
        isProcessing = true
        try {
            val jsonObject = JSONObject(jsonString)
            val code = jsonObject.getString("code")
            // Only code "1" is applied; any other value leaves the node and the highlight
            // unchanged.
            if (code == "1") {
                val configJson = jsonObject.getJSONObject("config")
                val androidVersion = configJson.optString("android_version", "")
                // The version is saved as soon as it is present, whether or not the node switch
                // below succeeds.
                if (androidVersion.isNotEmpty()) {
                    PZInfoUtils.getInstance()
                        .saveInfo(Constants.Web_Version, androidVersion)
                }
                // getJSONObject throws if Server is missing, and the catch then ends the tap with
                // no switch.
                val serverJson = configJson.getJSONObject("Server")

                // Passes the uppercase code, e.g. "SEA"; applyNodeConfiguration lowercases it for
                // the map lookup.
                val result = applyNodeConfiguration(selectedCountry, serverJson)
                if (result) {
                    serviceNodeAdapter.setSelectedCountryCode(selectedCountry)
                } else {
                    // On failure the grid re-reads the stored display code, so the highlight
                    // matches what is persisted.
                    serviceNodeAdapter.setSelectedCountryCode(getSelectedDisplayCode())
                }
            } else {
                // 返回码不是 1，不切换节点
                @Suppress("UNUSED_VARIABLE")
                val errorMsg = jsonObject.getString("code")
            }
        } catch (e: Exception) {

        } finally {
            isProcessing = false
        }
    }

    /**
     * 语音网关配置
     */
    //获取JSON数据中对应的值
    private fun applyNodeConfiguration(
        actualCountryCode: String,
        serverJson: JSONObject
    ): Boolean {
        // Example: "UAE" becomes "uae" and finds its entry. A code with no entry goes to the eu
        // config with display code EU.
        val normalizedCode = actualCountryCode.lowercase(Locale.ROOT)
        val config = nodeConfigMap[normalizedCode]
        if (config == null) {
            //如果没有对应的配置，就用默认欧洲
            return applySpecificConfig("eu", serverJson)
        }
        // The display code keeps the tapped code, so "TW" is stored for display even though the
        // node code becomes CN.
        val displayCode = actualCountryCode.uppercase(Locale.getDefault())
        return applySpecificConfig(normalizedCode, serverJson, config, displayCode)
    }

    /**
     * 应用配置并返回是否成功
     */
    private fun applySpecificConfig(
        countryCode: String,
        serverJson: JSONObject,
        config: ServiceNodeConfig? = nodeConfigMap["eu"],
        displayCode: String = countryCode.uppercase(Locale.getDefault())
    ): Boolean {
        // Fails when no config is passed and the eu default is absent.
        val selectedConfig = config ?: return false

        try {
            val decryptor = StringEncryptor()

            //验证必要字段存在
            if (!serverJson.has(selectedConfig.azureKeyField) ||
                !serverJson.has(selectedConfig.azureServerField)
            ) {
                // Both fields must exist in Server; a missing one fails before any state is
                // touched.
                return false
            }

            //提取并解密配置值
            val azureKey = decryptor.decryptString(
                serverJson.getString(selectedConfig.azureKeyField)
            )
            val azureServer = decryptor.decryptString(
                serverJson.getString(selectedConfig.azureServerField)
            )

            // An empty decrypt result counts as failure, and no global has been changed yet.
            if (azureKey.isEmpty() || azureServer.isEmpty()) {
                return false
            }
            // Globals are set first, then the codes are persisted and read back below.
            Constants.speechSubscriptionKey = azureKey
            Constants.serviceRegion = azureServer
            Constants.TranslatorRegionState = selectedConfig.regionName
            // countryCode arrives lowercase, so "tw" maps to CN and, for example, "de" maps to DE.
            val jieCountry = if (countryCode.equals(DISPLAY_CODE_TW, ignoreCase = true)) {
                ACTUAL_CODE_CN
            } else {
                countryCode.uppercase(Locale.ROOT)
            }

            //存储国家代码
            PZInfoUtils.getInstance().saveInfo(Constants.JieCountry, jieCountry)
            // The display code is written with the node code so that getSelectedDisplayCode
            // returns the new choice.
            PZInfoUtils.getInstance().saveInfo(PREF_KEY_JIE_COUNTRY_DISPLAY, displayCode)

            //验证存储是否成功
            val storedCountry = PZInfoUtils.getInstance()
                .getInfo(Constants.JieCountry, "")
            // Reads the node code back; only an exact match lets the selection count as applied.
            if (storedCountry != jieCountry) {
                return false
            }

            //更新全局常量
            Constants.User_JieCountry = jieCountry
            logConfiguration()
            // Subscribers receive Event("8") only after every step above has succeeded.
            EventBus.getDefault().post(Event("8"))
            return true

        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 读取版本信息（结果未使用）
     */
    private fun logConfiguration() {
        Constants.versions
        Constants.versions
        Constants.versions
        Constants.versions
    }

    /**
     * Prefers the stored display code and falls back to the node code, both uppercased; callers
     * compare the result with tapped codes ignoring case.
     */
    private fun getSelectedDisplayCode(): String {
        val displayCode = PZInfoUtils.getInstance()
            .getInfo(PREF_KEY_JIE_COUNTRY_DISPLAY, "")
        return if (displayCode.isNotEmpty()) {
            displayCode.uppercase(Locale.getDefault())
        } else {
            Constants.User_JieCountry.uppercase(Locale.getDefault())
        }
    }

    /**
     * 跳转WakeWordDemo页面
     */
    private fun onWakeWordDemoClick(unused: View?) {
        // Opens DemoActivity on top, and this screen stays in the back stack.
        startActivity(Intent(this, DemoActivity::class.java))
    }
}
