/*
 * Binds the item_all_vpn_child layout to typed fields: a card, two image views and two text views
 * inside a ConstraintLayout root. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks up each child by id and builds the instance only when all five are
 * present; otherwise it throws with the name of the first missing id. Callers that inflate the
 * layout themselves can call bind directly, as long as the root is a ConstraintLayout.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * 线路列表子项的布局
 * 布局：item_all_vpn_child.xml
 */
public final class ItemAllVpnChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivLineCard;

  @NonNull
  public final AppCompatImageView ivLineCountry;

  @NonNull
  public final AppCompatImageView ivLineSelect;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvLineStatus;

  /**
   * Private so that instances come only from bind, which has already found every view, so the
   * non-null fields hold.
   */
  private ItemAllVpnChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView ivLineCard, @NonNull AppCompatImageView ivLineCountry,
      @NonNull AppCompatImageView ivLineSelect, @NonNull TextView tvLineName,
      @NonNull TextView tvLineStatus) {
    this.rootView = rootView;
    this.ivLineCard = ivLineCard;
    this.ivLineCountry = ivLineCountry;
    this.ivLineSelect = ivLineSelect;
    this.tvLineName = tvLineName;
    this.tvLineStatus = tvLineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllVpnChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllVpnChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's XML layout params are built for it. Attaching is left
    // to the addView below, and a true attachToParent with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_all_vpn_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllVpnChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the view that was
    // missing. If several are missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.iv_line_card;
      CardView ivLineCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLineCard == null) {
        break missingId;
      }

      id = R.id.iv_line_country;
      AppCompatImageView ivLineCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivLineCountry == null) {
        break missingId;
      }

      id = R.id.iv_line_select;
      AppCompatImageView ivLineSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSelect == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
      TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
        break missingId;
      }

      id = R.id.tv_line_status;
      TextView tvLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLineStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ItemAllVpnChildBinding((ConstraintLayout) rootView, ivLineCard, ivLineCountry,
          ivLineSelect, tvLineName, tvLineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
