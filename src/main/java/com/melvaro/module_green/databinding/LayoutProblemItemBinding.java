/*
 * Binds the layout_problem_item layout, a LinearLayout root with a nested LinearLayout and a title
 * text view, to typed fields. bind finds the item container first and then the title, and throws
 * naming whichever id is missing first.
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
 * 问题列表Item布局
 * 布局：layout_problem_item.xml
 */
public final class LayoutProblemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llProblemItem;

  @NonNull
  public final TextView tvTitle;

  private LayoutProblemItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProblemItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llProblemItem = llProblemItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same tree as letting
    // the inflater attach. It also keeps the returned view as the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProblemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_problem_item;
      LinearLayout llProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (llProblemItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutProblemItemBinding((LinearLayout) rootView, llProblemItem, tvTitle);
    }
    // getResourceName gives the id's readable name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
