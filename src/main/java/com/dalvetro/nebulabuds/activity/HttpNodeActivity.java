/*
 * Lets the user pick one of four server base URLs and then joins the service with a country code,
 * opening MainActivity on success. onCreate starts PublicIP, which looks up the public IP and its
 * country in the background and stores the result in Constants.User_country and under
 * Constants.country, falling back to the device locale's country if either step fails. A list tap
 * saves the chosen URL, refreshes PZHttpManager.HttpRequestHeader and calls init, which reads
 * whatever country is set at that moment.
 */
package com.dalvetro.nebulabuds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.mine.HttpSelectAdapter;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.IPGeolocationHelper;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.PublicIPHelper;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

public class HttpNodeActivity extends AppCompatActivity {

    /**
     * Sends the country and the saved language (empty string when none is stored); a failure
     * toasts its message on the UI thread, and success opens MainActivity and closes this screen.
     */
    private void join(String Country) {
        PZHttpManager.getInstance().join(Country, PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
            @Override
            public void fail(final String msg) {
                HttpNodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(msg);
                    }
                });
            }

            @Override
            public void success(String data) {
                startActivity(new Intent(HttpNodeActivity.this, MainActivity.class));
                HttpNodeActivity.this.finish();
            }
        });

    }

    public void PublicIP() {
        // 异步获取公网 IP
        PublicIPHelper.getPublicIP(new PublicIPHelper.PublicIPCallback() {
            @Override
            public void onSuccess(String ip) {
                // 成功获取公网 IP后进行地理位置判断
                IPGeolocationHelper.isIPFromChina(ip, new IPGeolocationHelper.GeolocationCallback() {
                    @Override
                    public void onSuccess(String country) {
                        // 处理结果
                        Constants.User_country = country;
                        PZInfoUtils.getInstance().saveInfo(Constants.country, Constants.User_country);
                    }

                    @Override
                    public void onFailure(String error) {
                        // 处理错误
                        Constants.User_country = Locale.getDefault().getCountry();
                        PZInfoUtils.getInstance().saveInfo(Constants.country, Constants.User_country);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // 处理错误
                Constants.User_country = Locale.getDefault().getCountry();
                PZInfoUtils.getInstance().saveInfo(Constants.country, Constants.User_country);
            }
        });
    }
    public void init(){
        // If the user taps before the lookup in PublicIP finishes, User_country can still be
        // empty, so the locale country is sent instead.
        if (Constants.User_country.isEmpty()) {
            join(Locale.getDefault().getCountry());
        } else {
            join(Constants.User_country);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_node);
        // Order matters: positions 0 to 3 of this list map to the four URLs in the click handler
        // below.
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.main_mine_jiedian0));
        data.add(getString(R.string.main_mine_jiedian2));
        data.add(getString(R.string.main_mine_jiedian3));
        data.add(getString(R.string.main_mine_jiedian4));
        RecyclerView RvServiceNode = (RecyclerView) findViewById(R.id.RvServiceNode);
        ImageView mEivClose = (ImageView) findViewById(R.id.ble_close);
        PublicIP();
        mEivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpNodeActivity.this.finish();
            }
        });
        HttpSelectAdapter popSelectAdapter = new HttpSelectAdapter(HttpNodeActivity.this, data);
        RvServiceNode.setLayoutManager(new GridLayoutManager(this, 1));
        RvServiceNode.setAdapter(popSelectAdapter);
        popSelectAdapter.setOnItemClickListener(new HttpSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside 0 to 3 saves nothing and leaves the previously stored base
                // URL in place.
                switch (position) {
                    case 0:
                        PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, "https://primary.node.example/api/");
                        break;
                    case 1:
                        PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, "https://na.node.example/api/");
                        break;
                    case 2:
                        PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, "https://eu.node.example/api/");
                        break;
                    case 3:
                        PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, "https://sea.node.example/api/");
                        break;
                }
                // HttpRequestHeader is reassigned right after the save and before init(), so
                // whatever ensureHttpRequestHeader picks up is in place before join sends its
                // request.
                PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
                    init();
            }
        });
    }


}
