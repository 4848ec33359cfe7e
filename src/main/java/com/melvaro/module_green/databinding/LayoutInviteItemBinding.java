/*
 * Binds the layout_invite_item layout, a LinearLayout with a date text view and a user text view,
 * to typed fields. Either inflate overload builds the tree and calls bind, which requires both
 * views and throws naming the missing id if either is absent.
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

/**
 * 邀请记录Item布局
 * 布局：layout_invite_item.xml
 */
public final class LayoutInviteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteDate;

  @NonNull
  public final TextView tvInviteUser;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private LayoutInviteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInviteDate,
      @NonNull TextView tvInviteUser) {
    this.rootView = rootView;
    this.tvInviteDate = tvInviteDate;
    this.tvInviteUser = tvInviteUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; with no parent, the root carries no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_invite_date is checked first, so when both views are absent the message names that id.
    missingId: {
      id = R.id.tv_invite_date;
      TextView tvInviteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDate == null) {
        break missingId;
      }

      id = R.id.tv_invite_user;
      TextView tvInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUser == null) {
        break missingId;
      }

      return new LayoutInviteItemBinding((LinearLayout) rootView, tvInviteDate, tvInviteUser);
    }
    // Reached only through a break, where id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
