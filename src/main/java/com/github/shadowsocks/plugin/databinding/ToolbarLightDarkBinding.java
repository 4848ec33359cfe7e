/*
 * Wraps a layout whose root is itself a MaterialToolbar, giving typed access to it after inflating
 * or binding. Both inflate overloads turn the toolbar_light_dark layout into a view and hand it to
 * bind, which casts the root and stores it as both the root and the toolbar field.
 */
package com.github.shadowsocks.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.shadowsocks.plugin.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLightDarkBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarLightDarkBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLightDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLightDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_light_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLightDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialToolbar or this cast throws ClassCastException; toolbar and
    // rootView end up as the same object.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new ToolbarLightDarkBinding((MaterialToolbar) rootView, toolbar);
  }
}
