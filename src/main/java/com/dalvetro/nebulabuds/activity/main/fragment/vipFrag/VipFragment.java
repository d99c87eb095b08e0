/*
 * Lists feature rows in a RecyclerView and opens the matching screen when a row is tapped.
 * onCreateView runs initView, which creates the FeatureAdapter and the working list, and then
 * init, which fills that list and hands it to the adapter. init depends on those fields being set
 * first. Which rows appear depends on the stored Constants.User_Pay value and on feature flags in
 * Constants. The tapped row's id, not its position, selects the screen in openFeature.
 */
package com.dalvetro.nebulabuds.activity.main.fragment.vipFrag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.OptIn;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.activity.offLine.LineActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能车库 Fragment（RecyclerView 列表）
 */
public class VipFragment extends Fragment implements View.OnClickListener {

    private RecyclerView rv;
    private FeatureAdapter adapter;
    private List<FeatureItem> items;

    /**
     * Static entry that forwards to openFeature, so code holding a VipFragment can trigger a
     * feature as if its row had been tapped.
     */
    public static void dispatchItemClick(VipFragment fragment, FeatureItem item, int position) { fragment.openFeature(item, position); }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        initView(view);
        init();
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @OptIn(markerClass = UnstableApi.class)
    private void initView(View v) {
        rv = v.findViewById(R.id.recycler);
        rv.setAdapter(new FeatureAdapter());
        rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Reads back the adapter that was just set, so the field and the RecyclerView share one
        // instance.
        adapter = (FeatureAdapter) rv.getAdapter();
        items = new ArrayList<>();
    }

    public void init() {
        String deviceName = Constants.versions;
        // Clearing first lets init run again without duplicating rows; setData below copies the
        // list into the adapter.
        items.clear();
        // A stored User_Pay of "1" shows all three features regardless of the flags. Any other
        // value, including the empty default, lets each flag decide, so the list may end up empty.
        if(PZInfoUtils.getInstance().getInfo(Constants.User_Pay,"").equals("1")) {
            items.add(new FeatureItem("1", getString(R.string.vip_fragment_text1), getString(R.string.vip_fragment_text2), R.mipmap.ic_picture_in_picture, 0xFF62D2FF, 0xFF36B4E5));
            items.add(new FeatureItem("2", getString(R.string.vip_fragment_text3), getString(R.string.vip_fragment_text4), R.mipmap.ic_super_translate, 0xFFFFD9A7, 0xFFFFB36B));
            items.add(new FeatureItem("3", getString(R.string.vip_fragment_text5), getString(R.string.vip_fragment_text6), R.mipmap.ic_offline_translate, 0xFFFFD1E3, 0xFFFFA9C2));
        }else {
            if (Constants.use_pip_translate) {
                items.add(new FeatureItem("1", getString(R.string.vip_fragment_text1), getString(R.string.vip_fragment_text2), R.mipmap.ic_picture_in_picture, 0xFF62D2FF, 0xFF36B4E5));
            }
            if(!Constants.hidden_super_translate){
                items.add(new FeatureItem("2", getString(R.string.vip_fragment_text3), getString(R.string.vip_fragment_text4), R.mipmap.ic_super_translate, 0xFFFFD9A7, 0xFFFFB36B));
            }
            if(!Constants.hidden_offline_translate){
                items.add(new FeatureItem("3", getString(R.string.vip_fragment_text5), getString(R.string.vip_fragment_text6), R.mipmap.ic_offline_translate, 0xFFFFD1E3, 0xFFFFA9C2));
            }
        }
        // 设置数据
        adapter.setData(items);
        // The method reference fits OnItemClickListener because openFeature takes the same item
        // and position arguments.
        adapter.setOnItemClickListener(this::openFeature);

    }

    @OptIn(markerClass = UnstableApi.class)
    private void openFeature(FeatureItem item, int position) {
        // The ids match the ones assigned in init, and an id with no case starts nothing.
        switch (item.id) {
            case "1":
                startActivity(new Intent(requireActivity(), PaintingActivity.class));
                break;
            case "2":
                startActivity(new Intent(requireActivity(), SuperSimultaneousActivity.class));
                break;

            case "3":
                startActivity(new Intent(requireActivity(), LineActivity.class));
                break;

        }
    }


}
