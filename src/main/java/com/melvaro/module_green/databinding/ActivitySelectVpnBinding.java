/*
 * Binds the select-VPN layout: its LinearLayout root, a RecyclerView of tabs, a plain top View and
 * a ViewPager2. Both inflate overloads lead into bind, which resolves the three children by ID in
 * order and throws naming the first absent one. As a result, a constructed binding has every field
 * set.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvaro.module_green.R;

public final class ActivitySelectVpnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivitySelectVpnBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTab,
      @NonNull View topView, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.rvTab = rvTab;
    this.topView = topView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns it; a non-null parent only lends
    // layout params. attachToParent then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVpnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Typed as View, so a view of any class with this ID satisfies the lookup.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new ActivitySelectVpnBinding((LinearLayout) rootView, rvTab, topView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
