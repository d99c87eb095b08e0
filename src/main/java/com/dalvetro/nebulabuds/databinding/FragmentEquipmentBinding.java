/*
 * Binds the fragment_equipment layout to typed, non-null fields so callers can reach its views
 * without their own lookups. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and hands the root to bind. bind searches for 33 child views by id in a fixed order
 * and passes them, with the root, to the private constructor. The object keeps no state besides
 * these references and configures none of the views, so list, pager, text and image content are
 * all left to the caller. A missing id ends binding with a NullPointerException naming it.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvetro.nebulabuds.R;

/**
 * Field names follow the layout ids, with underscores dropped and the next letter capitalised; for
 * example, battery_level_fill becomes batteryLevelFill. Ids without underscores, such as RvEq or
 * viewPager, keep their exact spelling, so renaming an id in the layout renames the field and
 * breaks every caller that uses it.
 */
public final class FragmentEquipmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Starts with a capital letter because its id Controls_rv does; the field keeps the id's case
   * instead of the usual Java style.
   */
  @NonNull
  public final RelativeLayout ControlsRv;

  /**
   * bind only locates this list and attaches no adapter or layout manager. Calling code must set
   * both before the list can show any items.
   */
  @NonNull
  public final RecyclerView RvEq;

  @NonNull
  public final RelativeLayout RvLayout;

  @NonNull
  public final LinearLayout batteryContainer;

  /**
   * Declared as a plain View, so any widget class at battery_level_fill satisfies the lookup.
   * Narrower fields such as TextView need the layout element to be that class or a subclass.
   */
  @NonNull
  public final View batteryLevelFill;

  @NonNull
  public final TextView batteryLevelTv;

  @NonNull
  public final ImageView bleConnectIv;

  @NonNull
  public final TextView bleConnectTv;

  @NonNull
  public final ImageView bleIv;

  @NonNull
  public final RelativeLayout bleIvRv;

  @NonNull
  public final ImageView bluetoothIv;

  @NonNull
  public final LinearLayout deviceInfoRow;

  @NonNull
  public final ImageView equipmentHeadsetItem;

  @NonNull
  public final ImageView equipmentSceneItem;

  @NonNull
  public final ImageView equipmentTranslateItem;

  @NonNull
  public final RelativeLayout homeRv;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Like RvEq, this list is only found here; its adapter and layout manager are set elsewhere, if
   * at all.
   */
  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final RelativeLayout leftLayout1;

  @NonNull
  public final RelativeLayout leftLayout2;

  @NonNull
  public final RelativeLayout leftLayout3;

  @NonNull
  public final RelativeLayout leftLayout4;

  @NonNull
  public final ImageView linkIm;

  @NonNull
  public final AppCompatImageView music;

  @NonNull
  public final LinearLayout rvAu;

  /**
   * Each of the four saveView fields has its own id, and bind fails if any one of them is absent,
   * even when the other three are present.
   */
  @NonNull
  public final View saveView1;

  @NonNull
  public final View saveView2;

  @NonNull
  public final View saveView3;

  @NonNull
  public final View saveView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  /**
   * Found like any other child; bind gives the pager no adapter, so it shows nothing until calling
   * code provides one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewPagerRv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentEquipmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout ControlsRv, @NonNull RecyclerView RvEq,
      @NonNull RelativeLayout RvLayout, @NonNull LinearLayout batteryContainer,
      @NonNull View batteryLevelFill, @NonNull TextView batteryLevelTv,
      @NonNull ImageView bleConnectIv, @NonNull TextView bleConnectTv, @NonNull ImageView bleIv,
      @NonNull RelativeLayout bleIvRv, @NonNull ImageView bluetoothIv,
      @NonNull LinearLayout deviceInfoRow, @NonNull ImageView equipmentHeadsetItem,
      @NonNull ImageView equipmentSceneItem, @NonNull ImageView equipmentTranslateItem,
      @NonNull RelativeLayout homeRv, @NonNull AppCompatImageView iconImage,
      @NonNull RecyclerView indicatorRecyclerView, @NonNull RelativeLayout leftLayout1,
      @NonNull RelativeLayout leftLayout2, @NonNull RelativeLayout leftLayout3,
      @NonNull RelativeLayout leftLayout4, @NonNull ImageView linkIm,
      @NonNull AppCompatImageView music, @NonNull LinearLayout rvAu, @NonNull View saveView1,
      @NonNull View saveView2, @NonNull View saveView3, @NonNull View saveView4,
      @NonNull TextView textView, @NonNull View view, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout viewPagerRv) {
    this.rootView = rootView;
    this.ControlsRv = ControlsRv;
    this.RvEq = RvEq;
    this.RvLayout = RvLayout;
    this.batteryContainer = batteryContainer;
    this.batteryLevelFill = batteryLevelFill;
    this.batteryLevelTv = batteryLevelTv;
    this.bleConnectIv = bleConnectIv;
    this.bleConnectTv = bleConnectTv;
    this.bleIv = bleIv;
    this.bleIvRv = bleIvRv;
    this.bluetoothIv = bluetoothIv;
    this.deviceInfoRow = deviceInfoRow;
    this.equipmentHeadsetItem = equipmentHeadsetItem;
    this.equipmentSceneItem = equipmentSceneItem;
    this.equipmentTranslateItem = equipmentTranslateItem;
    this.homeRv = homeRv;
    this.iconImage = iconImage;
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.leftLayout1 = leftLayout1;
    this.leftLayout2 = leftLayout2;
    this.leftLayout3 = leftLayout3;
    this.leftLayout4 = leftLayout4;
    this.linkIm = linkIm;
    this.music = music;
    this.rvAu = rvAu;
    this.saveView1 = saveView1;
    this.saveView2 = saveView2;
    this.saveView3 = saveView3;
    this.saveView4 = saveView4;
    this.textView = textView;
    this.view = view;
    this.viewPager = viewPager;
    this.viewPagerRv = viewPagerRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the object bind received, cast to FrameLayout, which is the top of the tree holding
    // all the other fields.
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters built for the root, because attaching is done
    // on the next line. A caller passing true for attachToParent must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup below runs only if all earlier ones succeeded, and the first null breaks out of
    // this labeled block past the constructor call. A full bind makes 33 subtree searches, so it
    // is worth doing once per inflated tree and keeping the result.
    missingId: {
      id = R.id.Controls_rv;
      RelativeLayout ControlsRv = ViewBindings.findChildViewById(rootView, id);
      if (ControlsRv == null) {
        break missingId;
      }

      id = R.id.RvEq;
      RecyclerView RvEq = ViewBindings.findChildViewById(rootView, id);
      if (RvEq == null) {
        break missingId;
      }

      id = R.id.RvLayout;
      RelativeLayout RvLayout = ViewBindings.findChildViewById(rootView, id);
      if (RvLayout == null) {
        break missingId;
      }

      id = R.id.battery_container;
      LinearLayout batteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer == null) {
        break missingId;
      }

      id = R.id.battery_level_fill;
      View batteryLevelFill = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelFill == null) {
        break missingId;
      }

      id = R.id.battery_level_tv;
      TextView batteryLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelTv == null) {
        break missingId;
      }

      id = R.id.ble_connect_iv;
      ImageView bleConnectIv = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectIv == null) {
        break missingId;
      }

      id = R.id.ble_connect_tv;
      TextView bleConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectTv == null) {
        break missingId;
      }

      id = R.id.ble_iv;
      ImageView bleIv = ViewBindings.findChildViewById(rootView, id);
      if (bleIv == null) {
        break missingId;
      }

      id = R.id.ble_iv_rv;
      RelativeLayout bleIvRv = ViewBindings.findChildViewById(rootView, id);
      if (bleIvRv == null) {
        break missingId;
      }

      id = R.id.bluetooth_iv;
      ImageView bluetoothIv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIv == null) {
        break missingId;
      }

      id = R.id.device_info_row;
      LinearLayout deviceInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRow == null) {
        break missingId;
      }

      id = R.id.equipment_headset_item;
      ImageView equipmentHeadsetItem = ViewBindings.findChildViewById(rootView, id);
      if (equipmentHeadsetItem == null) {
        break missingId;
      }

      id = R.id.equipment_scene_item;
      ImageView equipmentSceneItem = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSceneItem == null) {
        break missingId;
      }

      id = R.id.equipment_translate_item;
      ImageView equipmentTranslateItem = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTranslateItem == null) {
        break missingId;
      }

      id = R.id.home_rv;
      RelativeLayout homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.iconImage;
      // The lookup's result is cast to the declared type at this assignment. If the layout element
      // at iconImage is a plain ImageView rather than an AppCompatImageView, bind throws
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.indicatorRecyclerView;
      RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.leftLayout1;
      RelativeLayout leftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout1 == null) {
        break missingId;
      }

      id = R.id.leftLayout2;
      RelativeLayout leftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout2 == null) {
        break missingId;
      }

      id = R.id.leftLayout3;
      RelativeLayout leftLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout3 == null) {
        break missingId;
      }

      id = R.id.leftLayout4;
      RelativeLayout leftLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout4 == null) {
        break missingId;
      }

      id = R.id.linkIm;
      ImageView linkIm = ViewBindings.findChildViewById(rootView, id);
      if (linkIm == null) {
        break missingId;
      }

      id = R.id.music;
      // Same type rule as iconImage: the element at music must be an AppCompatImageView or a
      // subclass of it.
      AppCompatImageView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.rv_au;
      LinearLayout rvAu = ViewBindings.findChildViewById(rootView, id);
      if (rvAu == null) {
        break missingId;
      }

      id = R.id.saveView1;
      View saveView1 = ViewBindings.findChildViewById(rootView, id);
      if (saveView1 == null) {
        break missingId;
      }

      id = R.id.saveView2;
      View saveView2 = ViewBindings.findChildViewById(rootView, id);
      if (saveView2 == null) {
        break missingId;
      }

      id = R.id.saveView3;
      View saveView3 = ViewBindings.findChildViewById(rootView, id);
      if (saveView3 == null) {
        break missingId;
      }

      id = R.id.saveView4;
      View saveView4 = ViewBindings.findChildViewById(rootView, id);
      if (saveView4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A field named view is bound to an id literally named view; it is required just like the
      // others.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager_rv;
      RelativeLayout viewPagerRv = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; a different root type
      // fails here with ClassCastException after all 33 children were found.
      return new FragmentEquipmentBinding((FrameLayout) rootView, ControlsRv, RvEq, RvLayout,
          batteryContainer, batteryLevelFill, batteryLevelTv, bleConnectIv, bleConnectTv, bleIv,
          bleIvRv, bluetoothIv, deviceInfoRow, equipmentHeadsetItem, equipmentSceneItem,
          equipmentTranslateItem, homeRv, iconImage, indicatorRecyclerView, leftLayout1, leftLayout2,
          leftLayout3, leftLayout4, linkIm, music, rvAu, saveView1, saveView2, saveView3, saveView4,
          textView, view, viewPager, viewPagerRv);
    }
    // getResourceName maps the failed numeric id to its qualified name. For example, if
    // leftLayout3 is the first miss, the message ends in id/leftLayout3, and leftLayout4 and every
    // id after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
