/*
 * Binds the activity_about_us layout, which has a LinearLayout root, to typed fields for a back
 * container, a top view and six text views. Either inflate overload creates the view tree and
 * passes it to bind. bind looks up every child by id and builds the binding only when all of them
 * are found. A missing child stops the lookup and raises a NullPointerException naming that id, so
 * the layout and these fields must stay in step.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmail1;

  @NonNull
  public final TextView tvEmail2;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull View topView, @NonNull TextView tvAgreement, @NonNull TextView tvEmail1,
      @NonNull TextView tvEmail2, @NonNull TextView tvPolicy, @NonNull TextView tvUrl,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.topView = topView;
    this.tvAgreement = tvAgreement;
    this.tvEmail1 = tvEmail1;
    this.tvEmail2 = tvEmail2;
    this.tvPolicy = tvPolicy;
    this.tvUrl = tvUrl;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching happens
    // on the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both tv_email1 and tv_url are absent, the exception names
    // tv_email1 because it is checked first.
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

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_email1;
      TextView tvEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail1 == null) {
        break missingId;
      }

      id = R.id.tv_email2;
      TextView tvEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail2 == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, llBack, topView, tvAgreement,
          tvEmail1, tvEmail2, tvPolicy, tvUrl, tvVersion);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in tv_policy, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
