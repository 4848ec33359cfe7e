/*
 * Binds the fragment_single_vpn layout to its root FrameLayout, a CardView and a RecyclerView. The
 * inflate overloads inflate the layout detached, attach it to parent only on request, and pass the
 * root to bind. bind builds the object only when both ids are found beneath the root. Otherwise it
 * throws, naming the missing id.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class FragmentSingleVpnBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as FrameLayout because bind casts the incoming view to that class, so getRoot returns
   * the layout root without a cast.
   */
  @androidx.annotation.NonNull private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull public final androidx.cardview.widget.CardView cardView;

  @androidx.annotation.NonNull public final androidx.recyclerview.widget.RecyclerView rvNode;

  private FragmentSingleVpnBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView cardView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvNode) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvNode = rvNode;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSingleVpnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSingleVpnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSingleVpnBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // card_view is looked up before rv_node, so when both are absent only card_view is reported.
      id = R.id.card_view;
      androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rv_node;
      androidx.recyclerview.widget.RecyclerView rvNode = ViewBindings.findChildViewById(rootView, id);
      if (rvNode == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast fails with ClassCastException if the
      // root view is not a FrameLayout.
      return new FragmentSingleVpnBinding((android.widget.FrameLayout) rootView, cardView, rvNode);
    }
    // Turns the integer id that failed into its package:id/name form, so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
