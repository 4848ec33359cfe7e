/*
 * Binds the activity_apply_close_account layout, which has a LinearLayout root, to a back
 * container, a top view, a submit text view and a user id text view. The inflate overloads produce
 * the view tree, and bind resolves each child by id, returning a binding only when all four exist.
 * Otherwise bind throws a NullPointerException carrying the resource name of the first child it
 * could not find.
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

public final class ActivityApplyCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvApplyCleanUserSubmit;

  @NonNull
  public final TextView tvUserId;

  private ActivityApplyCloseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull View topView,
      @NonNull TextView tvApplyCleanUserSubmit, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.topView = topView;
    this.tvApplyCleanUserSubmit = tvApplyCleanUserSubmit;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. The
    // inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.activity_apply_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCloseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order checked is ll_back, top_view, tv_apply_clean_user_submit, then tv_user_id, and the
    // first miss is the one reported.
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

      id = R.id.tv_apply_clean_user_submit;
      TextView tvApplyCleanUserSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCleanUserSubmit == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      return new ActivityApplyCloseAccountBinding((LinearLayout) rootView, llBack, topView,
          tvApplyCleanUserSubmit, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so a missing tv_user_id yields its
    // full name after "Missing required view with ID: ".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
