/*
 * Binds the fragment_mine layout, whose root is a NestedScrollView, to typed, final references for
 * twenty-five descendant views: six ImageViews, twelve LinearLayouts and seven TextViews. The
 * inflate overloads inflate the layout and pass its root to bind; callers with an already inflated
 * view call bind directly. bind looks up each id in declaration order and builds the object only
 * once every lookup has succeeded. Otherwise it throws an exception naming the first missing id.
 * getRoot then returns the scroll container itself, not the content inside it.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class FragmentMineBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as NestedScrollView because bind casts the incoming view to that class. A
   * NestedScrollView takes one direct child, so every view looked up below lives inside that
   * child.
   */
  @androidx.annotation.NonNull private final androidx.core.widget.NestedScrollView rootView;

  /**
   * Each public field is final and set only by the private constructor, and bind passes only views
   * it has found. A caller therefore never sees null in any of these twenty-five fields.
   */
  @androidx.annotation.NonNull public final android.widget.ImageView imgRefreshUserInfo;

  @androidx.annotation.NonNull public final android.widget.ImageView imgUserOpenSvip;

  @androidx.annotation.NonNull public final android.widget.ImageView imgUserOpenVip;

  @androidx.annotation.NonNull public final android.widget.ImageView imgUserSvipIcon;

  @androidx.annotation.NonNull public final android.widget.ImageView imgUserVipIcon;

  /**
   * Like the other fields, this is typed by its class in the layout. A view of another class under
   * this id would throw ClassCastException during bind, not return null.
   */
  @androidx.annotation.NonNull public final android.widget.ImageView ivAvatar;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llAbout;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llAgreement;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llBind;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llBuySvip;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llBuyVip;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llClean;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llOut;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llPolicy;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llServer;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llShare;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llUserBg;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llUserFvip;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserFvip;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserFvipData;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserId;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserSvipDate;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserSvipStatus;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserVipDate;

  @androidx.annotation.NonNull public final android.widget.TextView tvUserVipStatus;

  /**
   * Takes the root plus twenty-five views in exactly the order bind passes them. Several arguments
   * share a type, so a reordering in one place but not the other would still compile and quietly
   * swap views.
   */
  private FragmentMineBinding(
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
      @androidx.annotation.NonNull android.widget.ImageView imgRefreshUserInfo,
      @androidx.annotation.NonNull android.widget.ImageView imgUserOpenSvip,
      @androidx.annotation.NonNull android.widget.ImageView imgUserOpenVip,
      @androidx.annotation.NonNull android.widget.ImageView imgUserSvipIcon,
      @androidx.annotation.NonNull android.widget.ImageView imgUserVipIcon,
      @androidx.annotation.NonNull android.widget.ImageView ivAvatar,
      @androidx.annotation.NonNull android.widget.LinearLayout llAbout,
      @androidx.annotation.NonNull android.widget.LinearLayout llAgreement,
      @androidx.annotation.NonNull android.widget.LinearLayout llBind,
      @androidx.annotation.NonNull android.widget.LinearLayout llBuySvip,
      @androidx.annotation.NonNull android.widget.LinearLayout llBuyVip,
      @androidx.annotation.NonNull android.widget.LinearLayout llClean,
      @androidx.annotation.NonNull android.widget.LinearLayout llOut,
      @androidx.annotation.NonNull android.widget.LinearLayout llPolicy,
      @androidx.annotation.NonNull android.widget.LinearLayout llServer,
      @androidx.annotation.NonNull android.widget.LinearLayout llShare,
      @androidx.annotation.NonNull android.widget.LinearLayout llUserBg,
      @androidx.annotation.NonNull android.widget.LinearLayout llUserFvip,
      @androidx.annotation.NonNull android.widget.TextView tvUserFvip,
      @androidx.annotation.NonNull android.widget.TextView tvUserFvipData,
      @androidx.annotation.NonNull android.widget.TextView tvUserId,
      @androidx.annotation.NonNull android.widget.TextView tvUserSvipDate,
      @androidx.annotation.NonNull android.widget.TextView tvUserSvipStatus,
      @androidx.annotation.NonNull android.widget.TextView tvUserVipDate,
      @androidx.annotation.NonNull android.widget.TextView tvUserVipStatus) {
    this.rootView = rootView;
    this.imgRefreshUserInfo = imgRefreshUserInfo;
    this.imgUserOpenSvip = imgUserOpenSvip;
    this.imgUserOpenVip = imgUserOpenVip;
    this.imgUserSvipIcon = imgUserSvipIcon;
    this.imgUserVipIcon = imgUserVipIcon;
    this.ivAvatar = ivAvatar;
    this.llAbout = llAbout;
    this.llAgreement = llAgreement;
    this.llBind = llBind;
    this.llBuySvip = llBuySvip;
    this.llBuyVip = llBuyVip;
    this.llClean = llClean;
    this.llOut = llOut;
    this.llPolicy = llPolicy;
    this.llServer = llServer;
    this.llShare = llShare;
    this.llUserBg = llUserBg;
    this.llUserFvip = llUserFvip;
    this.tvUserFvip = tvUserFvip;
    this.tvUserFvipData = tvUserFvipData;
    this.tvUserId = tvUserId;
    this.tvUserSvipDate = tvUserSvipDate;
    this.tvUserSvipStatus = tvUserSvipStatus;
    this.tvUserVipDate = tvUserVipDate;
    this.tvUserVipStatus = tvUserVipStatus;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself, which is what
    // bind must receive. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attachment happens after inflation, so bind gets the same root whether or not it was
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the missing-view check applies to every path
    // that creates an instance.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before each lookup so that, on a break, it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup leaves it with break, skipping the return and falling into
    // the exception code below.
    missingId: {
      id = R.id.img_refresh_user_info;
      // findChildViewById searches the views beneath rootView and yields null when none has this
      // id. The assignment then fixes the expected view class.
      android.widget.ImageView imgRefreshUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshUserInfo == null) {
        break missingId;
      }

      // Order matters only for error reporting: when several views are absent, only the earliest
      // in this sequence is named. Example: if img_user_open_svip and ll_about are both absent,
      // the break happens here and the message names img_user_open_svip.
      id = R.id.img_user_open_svip;
      android.widget.ImageView imgUserOpenSvip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserOpenSvip == null) {
        break missingId;
      }

      id = R.id.img_user_open_vip;
      android.widget.ImageView imgUserOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserOpenVip == null) {
        break missingId;
      }

      id = R.id.img_user_svip_icon;
      android.widget.ImageView imgUserSvipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSvipIcon == null) {
        break missingId;
      }

      id = R.id.img_user_vip_icon;
      android.widget.ImageView imgUserVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_about;
      android.widget.LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      android.widget.LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      android.widget.LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_buy_svip;
      android.widget.LinearLayout llBuySvip = ViewBindings.findChildViewById(rootView, id);
      if (llBuySvip == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip;
      android.widget.LinearLayout llBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVip == null) {
        break missingId;
      }

      id = R.id.ll_clean;
      android.widget.LinearLayout llClean = ViewBindings.findChildViewById(rootView, id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.ll_out;
      android.widget.LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      android.widget.LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ll_server;
      android.widget.LinearLayout llServer = ViewBindings.findChildViewById(rootView, id);
      if (llServer == null) {
        break missingId;
      }

      id = R.id.ll_share;
      android.widget.LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_user_bg;
      android.widget.LinearLayout llUserBg = ViewBindings.findChildViewById(rootView, id);
      if (llUserBg == null) {
        break missingId;
      }

      id = R.id.ll_user_fvip;
      android.widget.LinearLayout llUserFvip = ViewBindings.findChildViewById(rootView, id);
      if (llUserFvip == null) {
        break missingId;
      }

      id = R.id.tv_user_fvip;
      android.widget.TextView tvUserFvip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFvip == null) {
        break missingId;
      }

      id = R.id.tv_user_fvip_data;
      android.widget.TextView tvUserFvipData = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFvipData == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      android.widget.TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_svip_date;
      android.widget.TextView tvUserSvipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSvipDate == null) {
        break missingId;
      }

      id = R.id.tv_user_svip_status;
      android.widget.TextView tvUserSvipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSvipStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_vip_date;
      android.widget.TextView tvUserVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVipDate == null) {
        break missingId;
      }

      // Last of the twenty-five lookups. If only tv_user_vip_status is absent, the first
      // twenty-four succeed, the break happens at this step, and the exception names
      // tv_user_vip_status.
      id = R.id.tv_user_vip_status;
      android.widget.TextView tvUserVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVipStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the inflated root to be a
      // NestedScrollView, otherwise ClassCastException is thrown.
      return new FragmentMineBinding((androidx.core.widget.NestedScrollView) rootView,
          imgRefreshUserInfo, imgUserOpenSvip, imgUserOpenVip, imgUserSvipIcon, imgUserVipIcon,
          ivAvatar, llAbout, llAgreement, llBind, llBuySvip, llBuyVip, llClean, llOut, llPolicy,
          llServer, llShare, llUserBg, llUserFvip, tvUserFvip, tvUserFvipData, tvUserId,
          tvUserSvipDate, tvUserSvipStatus, tvUserVipDate, tvUserVipStatus);
    }
    // Converts the integer id into its package:type/entry resource name, so the message names the
    // view, for example ending in id/ll_clean.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a layout that lacks any view fails at bind
    // time rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
