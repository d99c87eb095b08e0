/*
 * Shows the user's activation codes, read from locally stored info, as a one-column list, with a
 * back icon that closes the screen. onCreate reads the string stored under the activate-code-list
 * key. An empty string gives only a toast. Otherwise the string is parsed as a JSON array whose
 * entries become the adapter's list.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.ActiateCodeAdapter;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 激活码页面/ 单纯展示
 */
public class ActivateCodeActivity extends BaseActivity {
    private RecyclerView recyclerView;

    /**
     * Filled once in onCreate from the stored JSON array, in array order, then passed to the
     * adapter.
     */
    private List<String> NameList;
    private ActiateCodeAdapter actiateCodeAdapter;
    private ImageView iv_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_code);
        recyclerView = findViewById(R.id.recyclerView);
        iv_back = findViewById(R.id.iv_back);
        NameList = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //激活码列表
        String userActivateCodeList = PZInfoUtils.getInstance().getInfo(Constants.User_activeCodeList, "");
        // An empty string is also the default when nothing is stored, so a missing key and a
        // stored empty value both end here: a toast, and no adapter is attached.
        if (userActivateCodeList.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.main_mine_activate_code2));
        } else {
            try {
                // The stored value is read again here rather than reusing userActivateCodeList.
                // Entries are read by index, so a stored ["A1","B2"] gives the list A1, B2.
                JSONArray userActivateCodeListArray = new JSONArray(PZInfoUtils.getInstance().getInfo(Constants.User_activeCodeList, ""));
                for (int i = 0; i < userActivateCodeListArray.length(); i++) {
                    NameList.add(userActivateCodeListArray.getString(i));
                    System.out.println(userActivateCodeListArray.getString(i));
                }
                // A stored "[]" parses to an empty list, so no adapter or layout manager is set
                // and the screen stays blank without a toast.
                if (!NameList.isEmpty()) {
                    actiateCodeAdapter = new ActiateCodeAdapter(ActivateCodeActivity.this, NameList);
                    // A grid with a span count of 1 lays the codes out in a single column.
                    GridLayoutManager layoutManager = new GridLayoutManager(ActivateCodeActivity.this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(actiateCodeAdapter);
                }
            } catch (JSONException e) {
                // A stored value that is not a valid JSON array makes onCreate throw here as an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
