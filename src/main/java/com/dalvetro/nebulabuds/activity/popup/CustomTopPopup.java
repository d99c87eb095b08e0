/*
 * Shows a positioned popup whose list view has one row per permission item, built once in onCreate
 * from the list given to the constructor. updateMessage can change a text view's text but does
 * nothing while that view is null.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.PositionPopupView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTopPopup extends PositionPopupView {
    private ListView listView;
    private TextView messageTextView;
    /**
     * Read only in onCreate, where its entries are turned into a separate list of strings, so
     * later changes to this list do not reach the adapter.
     */
    private List<PermissionItem> permissionsList;


    public CustomTopPopup(Context context, List<PermissionItem> permissionsList) {
        super(context);
        this.permissionsList = permissionsList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_top_message; // 自定义布局
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listView = findViewById(R.id.listView);

        // 构建权限项的描述列表
        List<String> permissionDescriptions = new ArrayList<>();
        for (PermissionItem item : permissionsList) {
            // Name and description are joined with no separator, so "Camera" and "Take photos"
            // show as "CameraTake photos".
            permissionDescriptions.add(item.getName() + item.getDescription());
        }

        // simple_list_item_1 shows each string in one built-in text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, permissionDescriptions);
        listView.setAdapter(adapter);
    }

    // 更新弹窗内容
    public void updateMessage(String newMessage) {
        if (messageTextView != null) {
            messageTextView.setText(newMessage);
            messageTextView.invalidate(); // 强制刷新视图
        }
    }
}
