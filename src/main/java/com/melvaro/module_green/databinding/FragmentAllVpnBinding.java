/*
 * Binds the fragment_all_vpn layout, whose root is a ConstraintLayout, to its single RecyclerView.
 * Both inflate overloads end in bind, which builds the object if rv_vpn is found and otherwise
 * throws with that id's resource name.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class FragmentAllVpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVpn;

  /**
   * Both fields are final and set only here, so the binding always points at the views found by
   * bind.
   */
  private FragmentAllVpnBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvVpn) {
    this.rootView = rootView;
    this.rvVpn = rvVpn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the ConstraintLayout itself. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllVpnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, any break here means rv_vpn was not found, and id still holds it for
    // the message.
    missingId: {
      id = R.id.rv_vpn;
      RecyclerView rvVpn = ViewBindings.findChildViewById(rootView, id);
      if (rvVpn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentAllVpnBinding((ConstraintLayout) rootView, rvVpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
