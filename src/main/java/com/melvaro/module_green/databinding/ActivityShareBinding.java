/*
 * Binds the activity_share layout to typed fields, so callers can reach its ten named child views
 * without looking each one up again. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds the object only when every one is
 * found. Otherwise it throws, naming the first id it could not find. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * All views are final fields set once by the private constructor, so a binding can only come from
 * bind and never changes afterwards.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView imgBgTop;

  /**
   * This field is a TextView even though its name starts with img, so callers must treat it as
   * text, not as an image.
   */
  @NonNull
  public final TextView imgCopyUserid;

  @NonNull
  public final ImageView imgShareUrlCore;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvCopyUrl;

  @NonNull
  public final TextView tvShareRule;

  @NonNull
  public final TextView tvShareUserid;

  private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView imgBgTop, @NonNull TextView imgCopyUserid,
      @NonNull ImageView imgShareUrlCore, @NonNull LinearLayout llRule,
      @NonNull LinearLayout llShare, @NonNull FrameLayout titleBar, @NonNull TextView tvCopyUrl,
      @NonNull TextView tvShareRule, @NonNull TextView tvShareUserid) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.imgBgTop = imgBgTop;
    this.imgCopyUserid = imgCopyUserid;
    this.imgShareUrlCore = imgShareUrlCore;
    this.llRule = llRule;
    this.llShare = llShare;
    this.titleBar = titleBar;
    this.tvCopyUrl = tvCopyUrl;
    this.tvShareRule = tvShareRule;
    this.tvShareUserid = tvShareUserid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, which is the view to set as content or
    // to add to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attachment
    // is done separately below, so root is always the inflated layout itself rather than parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so both paths give the same
    // lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so on break id holds the id that failed. For
    // example, if fl_back is found but img_bg_top is not, the message names img_bg_top and the
    // later ids are never checked.
    missingId: {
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

      id = R.id.img_copy_userid;
      TextView imgCopyUserid = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyUserid == null) {
        break missingId;
      }

      id = R.id.img_share_url_core;
      ImageView imgShareUrlCore = ViewBindings.findChildViewById(rootView, id);
      if (imgShareUrlCore == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      TextView tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_rule;
      TextView tvShareRule = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRule == null) {
        break missingId;
      }

      id = R.id.tv_share_userid;
      TextView tvShareUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserid == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, and the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new ActivityShareBinding((FrameLayout) rootView, flBack, imgBgTop, imgCopyUserid,
          imgShareUrlCore, llRule, llShare, titleBar, tvCopyUrl, tvShareRule, tvShareUserid);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message says which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
