/*
 * Binds one VIP purchase item: a LinearLayout root holding a bordered LinearLayout and four
 * TextViews for a title and prices. Both inflate overloads go through bind. bind resolves the five
 * children by ID and returns the binding only when all are present; otherwise it throws with the
 * resource name of the first one missing.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class LayoutVipPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final TextView tvMeanPrice;

  @NonNull
  public final TextView tvOrgprice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private LayoutVipPurchaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBorder, @NonNull TextView tvMeanPrice, @NonNull TextView tvOrgprice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBorder = llBorder;
    this.tvMeanPrice = tvMeanPrice;
    this.tvOrgprice = tvOrgprice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's own layout_width and layout_height
    // attributes, because it only turns them into layout params when it is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the item root itself comes back; attaching is left to
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; at that point id
    // holds the ID last tried, which is the missing one.
    missingId: {
      id = R.id.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = R.id.tv_mean_price;
      TextView tvMeanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanPrice == null) {
        break missingId;
      }

      id = R.id.tv_orgprice;
      TextView tvOrgprice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgprice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new LayoutVipPurchaseItemBinding((LinearLayout) rootView, llBorder, tvMeanPrice,
          tvOrgprice, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
