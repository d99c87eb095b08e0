/*
 * Shows the activity_blue_save layout edge to edge and sends a tap on its timber_butt view
 * straight to the system Bluetooth settings screen through an implicit intent. It keeps no state
 * of its own.
 */
package com.dalvetro.nebulabuds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;

public class BlueSaveActivity extends AppCompatActivity {


    // 直接打开蓝牙设置界面
    private void openBluetoothSettings() {
        // Uses the raw action string. If no installed activity handles it, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_blue_save);

        TextView butt = findViewById(R.id.timber_butt);
        // 按钮点击直接打开蓝牙设置
        butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothSettings();
            }
        });
    }
}
