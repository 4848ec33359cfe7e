/*
 * Wraps the layout_vip_purchase_header layout as a binding whose only member is its LinearLayout
 * root. Both inflate overloads create the view and pass it to bind, which rejects null and casts
 * without searching for any children.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvaro.module_green.R;

/**
 * VIP购买的头部布局
 * 布局：layout_vip_purchase_header.xml
 */
public final class LayoutVipPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVipPurchaseHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only through the addView
    // call when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with message rootView for a null argument; any non-null
    // LinearLayout root is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVipPurchaseHeaderBinding((LinearLayout) rootView);
  }
}
