package com.dalvetro.nebulabuds.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.dalvetro.nebulabuds.R;

import java.util.List;

/**
 * Scanner screen. A result is put into extra SCAN_RESULT with RESULT_OK. Back finishes with no
 * result set, so the caller gets RESULT_CANCELED. The screen runs its own BarcodeView and asks
 * for the camera itself, so no second scanner view holds the camera.
 */
public class CustomScanActivity extends Activity {
    private BarcodeView barcodeView;
    private boolean cameraPermissionAsked;
    private TextView resultTextView;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views below come from activity_scan.
        setContentView(R.layout.activity_scan);

        barcodeView = findViewById(R.id.barcode_scanner);
        resultTextView = findViewById(R.id.resultTextView);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomScanActivity.this.finish();
            }
        });

        // 设置扫码监听器
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // A null result is ignored and the screen stays open.
                if (result != null) {
                    // 扫码结果
                    Result resultCode = result.getResult();
                    barcodeView.pause();

                    // 将扫码结果返回给调用方
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", resultCode.getText());
                    setResult(RESULT_OK, intent);
                    // The screen finishes on the first non-null result.
                    finish();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
                // 可以在此处理相关的辅助点信息
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (barcodeView != null) {
            barcodeView.pause(); // 停止扫描
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barcodeView != null) {
            // The camera is asked for once; the screen resumes after the answer and closes if it
            // is still refused.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume(); // 开始扫描
            } else if (!cameraPermissionAsked) {
                cameraPermissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            } else {
                finish();
            }
        }
    }

}
