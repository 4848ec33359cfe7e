/*
 * Binds the layout_reward_item layout, a LinearLayout with four text views for content, date, type
 * and user, to typed fields. The inflate overloads build the row and pass its root to bind, which
 * searches the four ids in that order. It builds the binding only when all are found. A missing
 * view stops the search at once and raises a NullPointerException naming that view's id.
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
 * 奖励记录Item的布局
 * 布局：layout_reward_item.xml
 */
public final class LayoutRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRewardContent;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardType;

  @NonNull
  public final TextView tvRewardUser;

  /**
   * Parameter order matches the fields and the lookup order in bind. Swapping two TextView
   * arguments would still compile but bind views to the wrong fields.
   */
  private LayoutRewardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRewardContent, @NonNull TextView tvRewardDate,
      @NonNull TextView tvRewardType, @NonNull TextView tvRewardUser) {
    this.rootView = rootView;
    this.tvRewardContent = tvRewardContent;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardType = tvRewardType;
    this.tvRewardUser = tvRewardUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if only tv_reward_type and tv_reward_user are missing, the search stops at
    // tv_reward_type and that name is reported.
    missingId: {
      id = R.id.tv_reward_content;
      TextView tvRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardContent == null) {
        break missingId;
      }

      id = R.id.tv_reward_date;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      TextView tvRewardType = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardType == null) {
        break missingId;
      }

      id = R.id.tv_reward_user;
      TextView tvRewardUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardUser == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new LayoutRewardItemBinding((LinearLayout) rootView, tvRewardContent, tvRewardDate,
          tvRewardType, tvRewardUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
