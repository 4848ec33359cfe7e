/*
 * Binds the activity_close_account layout, which has a LinearLayout root, to a back container, a
 * top view and two text views. inflate builds the view tree from the layout and passes it to bind.
 * bind resolves the four children by id and returns a binding holding them, or throws a
 * NullPointerException with the resource name of the first absent id.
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

public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvApplyCleanUser;

  @NonNull
  public final TextView tvClosePolicy;

  private ActivityCloseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull View topView, @NonNull TextView tvApplyCleanUser,
      @NonNull TextView tvClosePolicy) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.topView = topView;
    this.tvApplyCleanUser = tvApplyCleanUser;
    this.tvClosePolicy = tvClosePolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing view is reported. If tv_apply_clean_user and tv_close_policy are both
    // absent, the message names tv_apply_clean_user.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_apply_clean_user;
      TextView tvApplyCleanUser = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCleanUser == null) {
        break missingId;
      }

      id = R.id.tv_close_policy;
      TextView tvClosePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePolicy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails the
      // cast.
      return new ActivityCloseAccountBinding((LinearLayout) rootView, llBack, topView,
          tvApplyCleanUser, tvClosePolicy);
    }
    // getResourceName maps the int id back to its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
