/*
 * Binds the fragment_product layout to its root LinearLayout, a ViewPager and two TextViews. Both
 * inflate overloads inflate the layout detached and hand the root to bind. bind finds the three
 * views in a fixed order and constructs the binding only when all three exist. Otherwise it
 * throws, naming the first missing id.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class FragmentProductBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as LinearLayout because bind casts the incoming view to that class.
   */
  @androidx.annotation.NonNull private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull public final androidx.viewpager.widget.ViewPager nsvpProduct;

  @androidx.annotation.NonNull public final android.widget.TextView tvSvip;

  @androidx.annotation.NonNull public final android.widget.TextView tvVip;

  private FragmentProductBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager nsvpProduct,
      @androidx.annotation.NonNull android.widget.TextView tvSvip,
      @androidx.annotation.NonNull android.widget.TextView tvVip) {
    this.rootView = rootView;
    this.nsvpProduct = nsvpProduct;
    this.tvSvip = tvSvip;
    this.tvVip = tvVip;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than parent, so bind
    // receives the right view. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentProductBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if nsvp_product and tv_vip are both absent, the exception names
      // nsvp_product.
      id = R.id.nsvp_product;
      androidx.viewpager.widget.ViewPager nsvpProduct = ViewBindings.findChildViewById(rootView, id);
      if (nsvpProduct == null) {
        break missingId;
      }

      id = R.id.tv_svip;
      android.widget.TextView tvSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvSvip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      android.widget.TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null, which keeps every public field
      // non-null.
      return new FragmentProductBinding((android.widget.LinearLayout) rootView, nsvpProduct, tvSvip,
          tvVip);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
