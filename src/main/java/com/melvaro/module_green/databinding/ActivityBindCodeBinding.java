/*
 * Binds the activity_bind_code layout, whose root is a FrameLayout, to nine child views: an
 * EditText, two FrameLayouts, an ImageView, four LinearLayouts and a TextView. Callers get a
 * binding through inflate, which turns the layout into a view tree and passes it to bind, or by
 * calling bind on a view they already hold. bind looks up every child by id and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class ActivityBindCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llPopularize;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvBindCode;

  private ActivityBindCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText etBindCode,
      @NonNull FrameLayout flBack, @NonNull ImageView imgBgTop, @NonNull LinearLayout llAward,
      @NonNull LinearLayout llBind, @NonNull LinearLayout llPopularize,
      @NonNull LinearLayout llShare, @NonNull FrameLayout titleBar, @NonNull TextView tvBindCode) {
    this.rootView = rootView;
    this.etBindCode = etBindCode;
    this.flBack = flBack;
    this.imgBgTop = imgBgTop;
    this.llAward = llAward;
    this.llBind = llBind;
    this.llPopularize = llPopularize;
    this.llShare = llShare;
    this.titleBar = titleBar;
    this.tvBindCode = tvBindCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, and the result stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is left to the explicit addView so that
    // root stays the inflated layout, which bind expects, and not the parent.
    View root = inflater.inflate(R.layout.activity_bind_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nine lookups run in field order. If etBindCode is found but fl_back is not, id is
    // R.id.fl_back at the break and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.et_bind_code;
      EditText etBindCode = ViewBindings.findChildViewById(rootView, id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.img_bg_top;
      ImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.ll_award;
      LinearLayout llAward = ViewBindings.findChildViewById(rootView, id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_popularize;
      LinearLayout llPopularize = ViewBindings.findChildViewById(rootView, id);
      if (llPopularize == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // titleBar is typed as a FrameLayout, so a view with this id of another type would throw
      // ClassCastException on assignment.
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_code;
      TextView tvBindCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCode == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast fails.
      return new ActivityBindCodeBinding((FrameLayout) rootView, etBindCode, flBack, imgBgTop,
          llAward, llBind, llPopularize, llShare, titleBar, tvBindCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
