/*
 * Shows a detail screen that lists text and translation pairs parsed from a JSON array string. A
 * non-empty content_json extra is used directly; otherwise the detail is fetched by id through
 * PZHttpManager and the array is pulled out of the response. Both paths end in bindContent, which
 * refills the shared painitngBeans list and then installs a fresh adapter on the UI thread. Parse
 * errors are only printed, and no adapter is set after a failed parse or a failed request, so the
 * list stays blank.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class particularsActivity extends BaseActivity {
    RecyclerView recyclerView;
    particularsAdapter particularsAdapter;
    List<painitngBean> painitngBeans=new ArrayList<>();
    ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_particulars);
        recyclerView = findViewById(R.id.recyclerView);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Without an "id" extra, the id defaults to 1.
        int id = intent.getIntExtra("id", 1);
        String contentJson = intent.getStringExtra("content_json");

        // 已带有 content 内容时直接使用，不再请求
        if (contentJson != null && !contentJson.isEmpty()) {
            // A non-empty content_json means no network request is made; the return below stops
            // the request code from also running.
            try {
                bindContent(contentJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 否则用 id 请求 pipInfoDetail 获取详情里的 content
        PZHttpManager.getInstance().pipInfoDetail(id, new PZHttpCallBack() {
            @Override
            public void success(String responseBody) {
                // bindContent posts its view work with runOnUiThread, so it can be called here
                // whatever thread the callback arrives on.
                try {
                    String contentJson = extractContentJson(responseBody);
                    bindContent(contentJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing is done on failure, so the list is never set up.
            @Override
            public void fail(String errorResponseBody) {
            }
        });
    }

    /**
     * 将 content 字符串（JSON 数组）解析并绑定到列表
     */
    private void bindContent(String contentJson) throws Exception {
        // Clearing first makes each call replace the rows rather than append to them.
        painitngBeans.clear();
        JSONArray contentArray = new JSONArray(contentJson);
        for (int i = 0; i < contentArray.length(); i++) {
            // getJSONObject throws if an element is not an object, which ends the bind before the
            // adapter is set.
            JSONObject item = contentArray.getJSONObject(i);
            painitngBean bean = new painitngBean();
            // optString gives "" for a missing key, so an item without text or translate shows an
            // empty string.
            bean.setText(item.optString("text"));
            bean.setTranslate(item.optString("translate"));
            painitngBeans.add(bean);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter and layout manager are set only after the list is filled, so the
                // full list shows without a separate notify call.
                particularsAdapter = new particularsAdapter(painitngBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(particularsActivity.this));
                recyclerView.setAdapter(particularsAdapter);
            }
        });
    }

    /**
     * 从 pipInfoDetail 返回的响应中提取 content 字段（JSON 数组字符串）
     */
    private String extractContentJson(String responseBody) throws Exception {
        // Looks for content in this order: data.pip_info, then a top-level pip_info, then
        // data.content, then "[]". For example, {"data":{"content":"[...]"}} has no pip_info at
        // either level, so data.content is used. Invalid JSON makes the constructor throw.
        JSONObject root = new JSONObject(responseBody);
        JSONObject data = root.optJSONObject("data");

        JSONObject pipInfo = null;
        if (data != null) {
            pipInfo = data.optJSONObject("pip_info");
        }
        if (pipInfo == null) {
            pipInfo = root.optJSONObject("pip_info");
        }

        String content = pipInfo != null ? pipInfo.optString("content") : "";
        if (content == null || content.isEmpty()) {
            content = data != null ? data.optString("content", "[]") : "[]";
        }
        if (content == null || content.isEmpty()) {
            // Falls back to an empty array so that bindContent builds zero rows instead of failing
            // to parse.
            content = "[]";
        }
        return content;
    }
}
