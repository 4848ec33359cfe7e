/*
 * Gives typed access to the thirteen views of the activity_login layout, including the two
 * LinearLayout containers for password entry and code entry. inflate builds the layout and passes
 * it to bind. bind looks up each required view by id in a fixed order and builds the binding only
 * when all are present. The first missing id ends the lookups with a NullPointerException naming
 * that resource, so an existing instance never holds a null field.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;
import com.melvaro.module_green.widget.CountDownButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownButton cdbSmsCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSwitchMode;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CountDownButton cdbSmsCode,
      @NonNull EditText etPassword, @NonNull EditText etSmsCode, @NonNull EditText etUsername,
      @NonNull TextView imgBack, @NonNull LinearLayout llPassword, @NonNull LinearLayout llSmsCode,
      @NonNull TextView tvAgreement, @NonNull TextView tvForgotPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRegister, @NonNull TextView tvSwitchMode) {
    this.rootView = rootView;
    this.cdbSmsCode = cdbSmsCode;
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.etUsername = etUsername;
    this.imgBack = imgBack;
    this.llPassword = llPassword;
    this.llSmsCode = llSmsCode;
    this.tvAgreement = tvAgreement;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvSwitchMode = tvSwitchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the root gets the parent's layout params without being added;
    // it is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it identifies the first view that was
    // not found.
    int id;
    // A break leaves this labeled block, skips the constructor call and reaches the throw.
    missingId: {
      id = R.id.cdb_sms_code;
      // The found view is cast to the declared type on assignment, so a view with this id but a
      // different class fails with a ClassCastException.
      CountDownButton cdbSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (cdbSmsCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_password;
      // The containers are looked up like the other views; a layout without ll_password or
      // ll_sms_code cannot be bound.
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_sms_code;
      LinearLayout llSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (llSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root must itself be a LinearLayout for
      // the cast to pass.
      return new ActivityLoginBinding((LinearLayout) rootView, cdbSmsCode, etPassword, etSmsCode,
          etUsername, imgBack, llPassword, llSmsCode, tvAgreement, tvForgotPassword, tvLogin,
          tvPrivacy, tvRegister, tvSwitchMode);
    }
    // Converts the numeric id into its resource name, for example one ending in id/tv_login, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
