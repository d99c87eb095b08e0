/*
 * Sets up the feedback screen: two text fields and a three-column grid of attached images backed
 * by listWallPaper through RvWallPaerAdapter. The adapter's add action calls
 * requestImagePermission, which either refuses once three images are attached or asks for the
 * media read permissions.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OpinionFeedbackActivity extends AppCompatActivity {
    private RecyclerView RvWallpaper;
    private EditText editEt;
    private EditText editEt2;
    private RvWallPaerAdapter rvWallPaerAdapter;
    private ArrayList<WallPaerBean> listWallPaper = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_opinion_feedback);
        editEt = findViewById(R.id.editEt);
        editEt2 = findViewById(R.id.editEt2);
        RvWallpaper = findViewById(R.id.recyclerView);
        // The grid shows three attachments per row.
        RvWallpaper.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same list the limit check reads, together with the method reference
        // that requests permission before an image is added.
        rvWallPaerAdapter = new RvWallPaerAdapter(listWallPaper, this,
                            (WallPaerBean photo, int position) -> {

                        }, this::requestImagePermission, new RvWallPaerAdapter.OnHeaderDeleteItemClickListener() {
                @Override
                public void onHeaderItemClick(int itemId, int position) {

                }
            });
        RvWallpaper.setAdapter(rvWallPaerAdapter);
    }

    private void requestImagePermission() {
        // Three attachments are the limit: at three or more, a toast is shown and no permission is
        // requested.
        if (listWallPaper.size()>=3){
            ToastUtil.showShortToast(getString(R.string.wall_text6));
        }else {
            // These are the granular media permissions introduced in Android 13. The answer is
            // not acted on.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO}, 0);
        }
    }

}
