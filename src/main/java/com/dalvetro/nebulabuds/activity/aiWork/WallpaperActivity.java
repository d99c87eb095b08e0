/*
 * Shows the wallpaper screen, where two tabs switch between a text page fragment and an image page
 * fragment, and a progress popup is driven by schedule events. onCreate binds the views, raises
 * Constants.IsWall (lowered again in onDestroy) and builds both fragments through ensureFragments.
 * Tab clicks go through onClick to showPage, which changes fragment visibility and tab styling
 * together. scheduleEvent receives ScheduleEvent objects on the main thread and creates, reuses or
 * replaces a single AiWallPaperPopup, then passes each schedule value to it.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Fragment.PageImageFragment;
import com.dalvetro.nebulabuds.activity.aiWork.Fragment.PageTextFragment;
import com.dalvetro.nebulabuds.activity.popup.AiWallPaperPopup;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class WallpaperActivity extends BaseActivity implements View.OnClickListener {
    EditText editEt;
    TextView button_tv;
    ImageView aiWallIv;
    ImageView iv_group;
    TextView anew_tv;
    ImageView iv_back;
    RelativeLayout titleTuRv1;
    RelativeLayout titleTuRv2;
    TextView TuRvTv1;
    TextView TuRvTv2;
    View TuRvVi1;
    View TuRvVi2;
    RelativeLayout imgRv;
    ImageView IvInputClear;
    SpinKitView progress_bar;
    boolean IsTu = false;
    TextView uploading_tv;
    LinearLayout imgRv2;
    private ArrayList<WallPaerBean> listWallPaper = new ArrayList<>();
    AiWallPaperPopup paperPopup;
    private RvWallPaerAdapter rvWallPaerAdapter;
    com.lxj.xpopup.XPopup.Builder xPopup;
    /**
     * Holds the last schedule value received; it starts as "0" and every event overwrites it.
     */
    String schedule = "0";
    /**
     * These tags are used both to add the pages and to find them again, so ensureFragments and
     * showPage depend on the same values.
     */
    private static final String TAG_PAGE1 = "page_text";
    private static final String TAG_PAGE2 = "page_image";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_wallpaper);
        progress_bar = findViewById(R.id.progress_bar);
        editEt = findViewById(R.id.editEt);
        button_tv = findViewById(R.id.button_tv);
        aiWallIv = findViewById(R.id.aiWallIv);
        iv_group = findViewById(R.id.iv_group);
        anew_tv = findViewById(R.id.anew_tv);
        uploading_tv = findViewById(R.id.uploading_tv);
        imgRv2 = findViewById(R.id.imgRv2);
        iv_back = findViewById(R.id.iv_back);
        titleTuRv1 = findViewById(R.id.titleTuRv1);
        titleTuRv2 = findViewById(R.id.titleTuRv2);
        TuRvTv1 = findViewById(R.id.TuRvTv1);
        TuRvTv2 = findViewById(R.id.TuRvTv2);
        TuRvVi1 = findViewById(R.id.TuRvVi1);
        TuRvVi2 = findViewById(R.id.TuRvVi2);
        imgRv = findViewById(R.id.imgRv);
        IvInputClear = findViewById(R.id.IvInputClear);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Raised here and lowered in onDestroy.
        Constants.IsWall = true;
        // The second tab appears only when Constants.versions equals the literal checked here;
        // otherwise it is GONE and only the text page can be reached.
        if (Constants.versions.equals("Google")) {
            titleTuRv2.setVisibility(View.VISIBLE);
        } else {
            titleTuRv2.setVisibility(View.GONE);
        }
        // The builder is kept so that scheduleEvent can reuse its popupInfo for every popup it
        // creates.
        xPopup = new com.lxj.xpopup.XPopup.Builder(this);
        titleTuRv1.setOnClickListener(this);
        titleTuRv2.setOnClickListener(this);

        // Runs after the views are bound and the listeners are set; both fragments are constructed
        // with this activity.
        ensureFragments();
    }

    /**
     * Looks each page up by tag before creating it, so after recreation, when the FragmentManager
     * restores fragments, no second copy is added to the container. Whatever was restored, the
     * text page ends up shown and the image page hidden.
     */
    private void ensureFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f1 = fm.findFragmentByTag(TAG_PAGE1);
        Fragment f2 = fm.findFragmentByTag(TAG_PAGE2);

        if (f1 == null) {
            f1 = new PageTextFragment(this);
            ft.add(R.id.fragment_container, f1, TAG_PAGE1);
        }
        if (f2 == null) {
            f2 = new PageImageFragment(this);
            ft.add(R.id.fragment_container, f2, TAG_PAGE2);
        }
        ft.show(f1);
        ft.hide(f2);
        // Commits synchronously so both fragments exist as soon as onCreate returns and showPage
        // can find them by tag; if state is already saved, the commit goes ahead instead of
        // throwing.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * The active tab uses #2D6BE4 text at 20sp with a visible indicator, and setTabInactive resets
     * all three (#666666, 18sp, GONE), so showPage always calls the two as a pair.
     */
    private void setTabActive(TextView tv, View indicator) {
        tv.setTextColor(Color.parseColor("#2D6BE4"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        indicator.setVisibility(View.VISIBLE);
    }

    private void setTabInactive(TextView tv, View indicator) {
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab headers use this listener because the back button has its own, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.titleTuRv1:
                showPage(1, true);
                break;

            case R.id.titleTuRv2:
                showPage(2, true);
                break;
        }
    }


    /**
     * pos 1 shows the text page and any other value shows the image page; a fragment that is not
     * found is skipped, but the tab styling is still updated.
     */
    private void showPage(int pos, boolean animate) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f1 = fm.findFragmentByTag(TAG_PAGE1);
        Fragment f2 = fm.findFragmentByTag(TAG_PAGE2);
        FragmentTransaction ft = fm.beginTransaction();
        if (pos == 1) {
            if (f1 != null) ft.show(f1);
            if (f2 != null) ft.hide(f2);
            setTabActive(TuRvTv1, TuRvVi1);
            setTabInactive(TuRvTv2, TuRvVi2);
        } else {
            if (f1 != null) ft.hide(f1);
            if (f2 != null) ft.show(f2);
            setTabActive(TuRvTv2, TuRvVi2);
            setTabInactive(TuRvTv1, TuRvVi1);
        }
        // Unlike the commit in ensureFragments, this one is not immediate, so the visibility
        // change applies once the FragmentManager runs its pending transactions on the main
        // thread.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.IsWall = false;
    }

    /**
     * EventBus delivers events here on the main thread, so popup creation, dismissal and updates
     * all happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleEvent(ScheduleEvent event) {
        schedule = event.getSchedule();
        // "st" forces a fresh progress popup
        if (schedule.equals("st")) {
            // The previous popup is dismissed and dereferenced here, and the check below then
            // builds and shows a new one.
            if (paperPopup != null) paperPopup.dismiss();
            paperPopup = null;
        }
        // Besides the "st" case, the field is also null after either popup callback clears it, so
        // the next event, for example "40", builds and shows a fresh popup instead of updating a
        // gone one.
        if (paperPopup == null) {
            paperPopup = new AiWallPaperPopup(this, "", new AiWallPaperPopup.OnAiWallPopupClickListener() {
                @Override
                public void onAiWallPopupClick() {
                    paperPopup = null;
                }

                @Override
                public void onFailAiWallPopupClick() {
                    paperPopup = null;
                }
            });
            // The popup shares the builder's popupInfo object, so setting borderRadius on the next
            // line affects this popup and every later one.
            paperPopup.popupInfo = xPopup.popupInfo;
            xPopup.popupInfo.borderRadius = 8f;
            paperPopup.show();

        }
        // Runs for every event, including the one that just created the popup, so a new popup is
        // already shown when it receives its first value.
        paperPopup.setScheduls(schedule);
    }
}
