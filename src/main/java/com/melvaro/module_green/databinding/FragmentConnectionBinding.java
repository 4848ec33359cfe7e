/*
 * Binds the fragment_connection layout to typed, final references: its root ConstraintLayout and
 * twenty-one descendant views found by id. Callers either inflate the layout with one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every id in a fixed order and only then calls the private constructor. Construction is all or
 * nothing: one absent id stops the lookup and throws an exception naming that id, so every
 * instance a caller holds has all fields set. The instance keeps no other state.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * Implementing ViewBinding lets generic fragment code reach the inflated view through getRoot
 * without knowing this layout's fields.
 */
public final class FragmentConnectionBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Kept private and exposed only through getRoot. Its static type is ConstraintLayout because
   * bind casts the incoming view to that class, which throws ClassCastException if the layout's
   * root element is of another class.
   */
  @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout
       rootView;

  /**
   * Typed as the module's ChangeLineButton. findChildViewById is generic and has no runtime type
   * check of its own, so a view of another class with this id fails with ClassCastException at the
   * assignment in bind.
   */
  @androidx.annotation.NonNull public final com.melvaro.module_green.widget.ChangeLineButton changeLineButton;

  /**
   * Like every public field here, this is assigned once in the constructor and is non-null for the
   * life of the binding. bind never constructs an instance with a missing view, so callers can use
   * these fields without null checks.
   */
  @androidx.annotation.NonNull public final android.widget.ImageView imgAll;

  @androidx.annotation.NonNull public final android.widget.ImageView imgShare;

  @androidx.annotation.NonNull public final android.widget.ImageView imgStatus;

  @androidx.annotation.NonNull public final android.widget.ImageView imgWhite;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llBugVpn;

  @androidx.annotation.NonNull public final android.widget.LinearLayout llGetFree;

  @androidx.annotation.NonNull public final android.widget.RelativeLayout rlAll;

  @androidx.annotation.NonNull public final android.widget.RelativeLayout rlHelp;

  @androidx.annotation.NonNull public final android.widget.RelativeLayout rlService;

  @androidx.annotation.NonNull public final android.widget.RelativeLayout rlWhite;

  @androidx.annotation.NonNull public final android.widget.TextView tvAll;

  @androidx.annotation.NonNull public final android.widget.TextView tvChoose;

  @androidx.annotation.NonNull public final android.widget.TextView tvFreeTime;

  @androidx.annotation.NonNull public final android.widget.TextView tvGetFree;

  @androidx.annotation.NonNull public final android.widget.TextView tvNoticeLine;

  @androidx.annotation.NonNull public final android.widget.TextView tvOpenVip;

  @androidx.annotation.NonNull public final android.widget.TextView tvStatus;

  @androidx.annotation.NonNull public final android.widget.TextView tvVipTime;

  @androidx.annotation.NonNull public final android.widget.TextView tvWhite;

  /**
   * This is the last field in lookup order, so it is checked only after the twenty other child ids
   * have resolved.
   */
  @androidx.annotation.NonNull public final com.melvaro.module_green.widget.VpnToggleButton vpnToggleButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument. The argument order must match the call in bind. Swapping two arguments of the same
   * type, such as two TextViews, would still compile but would wire the wrong views.
   */
  private FragmentConnectionBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.melvaro.module_green.widget.ChangeLineButton changeLineButton,
      @androidx.annotation.NonNull android.widget.ImageView imgAll,
      @androidx.annotation.NonNull android.widget.ImageView imgShare,
      @androidx.annotation.NonNull android.widget.ImageView imgStatus,
      @androidx.annotation.NonNull android.widget.ImageView imgWhite,
      @androidx.annotation.NonNull android.widget.LinearLayout llBugVpn,
      @androidx.annotation.NonNull android.widget.LinearLayout llGetFree,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlAll,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlHelp,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlService,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlWhite,
      @androidx.annotation.NonNull android.widget.TextView tvAll,
      @androidx.annotation.NonNull android.widget.TextView tvChoose,
      @androidx.annotation.NonNull android.widget.TextView tvFreeTime,
      @androidx.annotation.NonNull android.widget.TextView tvGetFree,
      @androidx.annotation.NonNull android.widget.TextView tvNoticeLine,
      @androidx.annotation.NonNull android.widget.TextView tvOpenVip,
      @androidx.annotation.NonNull android.widget.TextView tvStatus,
      @androidx.annotation.NonNull android.widget.TextView tvVipTime,
      @androidx.annotation.NonNull android.widget.TextView tvWhite,
      @androidx.annotation.NonNull com.melvaro.module_green.widget.VpnToggleButton vpnToggleButton) {
    this.rootView = rootView;
    this.changeLineButton = changeLineButton;
    this.imgAll = imgAll;
    this.imgShare = imgShare;
    this.imgStatus = imgStatus;
    this.imgWhite = imgWhite;
    this.llBugVpn = llBugVpn;
    this.llGetFree = llGetFree;
    this.rlAll = rlAll;
    this.rlHelp = rlHelp;
    this.rlService = rlService;
    this.rlWhite = rlWhite;
    this.tvAll = tvAll;
    this.tvChoose = tvChoose;
    this.tvFreeTime = tvFreeTime;
    this.tvGetFree = tvGetFree;
    this.tvNoticeLine = tvNoticeLine;
    this.tvOpenVip = tvOpenVip;
    this.tvStatus = tvStatus;
    this.tvVipTime = tvVipTime;
    this.tvWhite = tvWhite;
    this.vpnToggleButton = vpnToggleButton;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentConnectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentConnectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent, and
    // bind needs that root. A non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_connection, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means the same root reference reaches bind whether or
      // not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentConnectionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id that was not
    // found, which the exception reports.
    int id;
    // A labeled block gives every failed lookup a single exit. Each null result breaks out to the
    // error path, and a complete set returns from inside the block.
    missingId: {
      id = R.id.change_line_button;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id.
      com.melvaro.module_green.widget.ChangeLineButton changeLineButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLineButton == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first absent view is reported. Example:
      // change_line_button is present but img_all and img_share are both absent. The break happens
      // at img_all, id stays R.id.img_all, and the message names img_all.
      id = R.id.img_all;
      android.widget.ImageView imgAll = ViewBindings.findChildViewById(rootView, id);
      if (imgAll == null) {
        break missingId;
      }

      id = R.id.img_share;
      android.widget.ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_status;
      android.widget.ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_white;
      android.widget.ImageView imgWhite = ViewBindings.findChildViewById(rootView, id);
      if (imgWhite == null) {
        break missingId;
      }

      id = R.id.ll_bug_vpn;
      android.widget.LinearLayout llBugVpn = ViewBindings.findChildViewById(rootView, id);
      if (llBugVpn == null) {
        break missingId;
      }

      id = R.id.ll_get_free;
      android.widget.LinearLayout llGetFree = ViewBindings.findChildViewById(rootView, id);
      if (llGetFree == null) {
        break missingId;
      }

      id = R.id.rl_all;
      android.widget.RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_help;
      android.widget.RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_service;
      android.widget.RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_white;
      android.widget.RelativeLayout rlWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlWhite == null) {
        break missingId;
      }

      id = R.id.tv_all;
      android.widget.TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      android.widget.TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      android.widget.TextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_get_free;
      android.widget.TextView tvGetFree = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFree == null) {
        break missingId;
      }

      id = R.id.tv_notice_line;
      android.widget.TextView tvNoticeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLine == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      android.widget.TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_status;
      android.widget.TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      android.widget.TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tv_white;
      android.widget.TextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.vpn_toggle_button;
      com.melvaro.module_green.widget.VpnToggleButton vpnToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (vpnToggleButton == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast also requires the root view
      // itself to be a ConstraintLayout.
      return new FragmentConnectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          changeLineButton, imgAll, imgShare, imgStatus, imgWhite, llBugVpn, llGetFree, rlAll,
          rlHelp, rlService, rlWhite, tvAll, tvChoose, tvFreeTime, tvGetFree, tvNoticeLine,
          tvOpenVip, tvStatus, tvVipTime, tvWhite, vpnToggleButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with something like <package>:id/img_all instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
