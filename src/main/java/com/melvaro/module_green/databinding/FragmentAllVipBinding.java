/*
 * Binds the fragment_all_vip layout, whose root is a NestedScrollView, to ten typed children: two
 * header containers, an image, a background container, two RecyclerViews, and four text views.
 * Either inflate overload produces the root view and hands it to bind. bind resolves each id in a
 * fixed order and constructs the object only if every lookup succeeds, otherwise it throws, naming
 * the first missing id. Field order in the constructor matches the lookup order, so adding a view
 * means adding it to the fields, the constructor and bind together.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * Holds the scroll root and ten child views as final fields set once from bind, so a binding
 * always refers to one inflated layout.
 */
public final class FragmentAllVipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flSvipHeader;

  @NonNull
  public final FrameLayout flVipHeader;

  @NonNull
  public final ImageView imgUserSvip;

  @NonNull
  public final LinearLayout llBuySvipBg;

  /**
   * Both RecyclerViews are returned as bare views from the layout, so adapters and layout managers
   * have to be set by the caller before they show anything.
   */
  @NonNull
  public final RecyclerView rvPayChannel;

  @NonNull
  public final RecyclerView rvSvipList;

  @NonNull
  public final TextView tvBuySvip;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvSvipAppName;

  @NonNull
  public final TextView tvSvipDate;

  private FragmentAllVipBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flSvipHeader, @NonNull FrameLayout flVipHeader,
      @NonNull ImageView imgUserSvip, @NonNull LinearLayout llBuySvipBg,
      @NonNull RecyclerView rvPayChannel, @NonNull RecyclerView rvSvipList,
      @NonNull TextView tvBuySvip, @NonNull TextView tvBuyVip, @NonNull TextView tvSvipAppName,
      @NonNull TextView tvSvipDate) {
    this.rootView = rootView;
    this.flSvipHeader = flSvipHeader;
    this.flVipHeader = flVipHeader;
    this.imgUserSvip = imgUserSvip;
    this.llBuySvipBg = llBuySvipBg;
    this.rvPayChannel = rvPayChannel;
    this.rvSvipList = rvSvipList;
    this.tvBuySvip = tvBuySvip;
    this.tvBuyVip = tvBuyVip;
    this.tvSvipAppName = tvSvipAppName;
    this.tvSvipDate = tvSvipDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and root is the NestedScrollView itself because
    // attachToRoot is false. If attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_all_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind runs on the root in both cases, so attaching does not change which views are
    // found.
    return bind(root);
  }

  @NonNull
  public static FragmentAllVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so whichever lookup first returns null is the one
    // reported. For example, if the two headers and img_user_svip are found but ll_buy_svip_bg is
    // not, the exception names ll_buy_svip_bg and the six later ids are never searched.
    missingId: {
      id = R.id.fl_svip_header;
      FrameLayout flSvipHeader = ViewBindings.findChildViewById(rootView, id);
      if (flSvipHeader == null) {
        break missingId;
      }

      id = R.id.fl_vip_header;
      FrameLayout flVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (flVipHeader == null) {
        break missingId;
      }

      id = R.id.img_user_svip;
      ImageView imgUserSvip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSvip == null) {
        break missingId;
      }

      id = R.id.ll_buy_svip_bg;
      LinearLayout llBuySvipBg = ViewBindings.findChildViewById(rootView, id);
      if (llBuySvipBg == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView rvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvPayChannel == null) {
        break missingId;
      }

      id = R.id.rv_svip_list;
      RecyclerView rvSvipList = ViewBindings.findChildViewById(rootView, id);
      if (rvSvipList == null) {
        break missingId;
      }

      id = R.id.tv_buy_svip;
      TextView tvBuySvip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySvip == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_svip_app_name;
      TextView tvSvipAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipAppName == null) {
        break missingId;
      }

      id = R.id.tv_svip_date;
      TextView tvSvipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipDate == null) {
        break missingId;
      }

      // Reached only when all ten children were found. Casting the root throws ClassCastException
      // if bind was given a view that is not a NestedScrollView.
      return new FragmentAllVipBinding((NestedScrollView) rootView, flSvipHeader, flVipHeader,
          imgUserSvip, llBuySvipBg, rvPayChannel, rvSvipList, tvBuySvip, tvBuyVip, tvSvipAppName,
          tvSvipDate);
    }
    // The numeric id becomes its package:type/entry resource name, so the NullPointerException
    // message says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
