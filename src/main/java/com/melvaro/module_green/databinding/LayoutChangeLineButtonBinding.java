/*
 * Binds the layout_change_line_button layout, a LinearLayout root holding an arrow image, a flag
 * image and a name text view, to typed fields. The two inflate overloads lead into bind, which
 * finds the three children by id in that order. It builds the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * 更换线路的按钮布局
 * 布局：layout_change_line_button.xml
 */
public final class LayoutChangeLineButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagArrowIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView flagName;

  /**
   * Stores the views as given; all checks happen in bind before this runs.
   */
  private LayoutChangeLineButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flagArrowIcon, @NonNull ImageView flagIcon, @NonNull TextView flagName) {
    this.rootView = rootView;
    this.flagArrowIcon = flagArrowIcon;
    this.flagIcon = flagIcon;
    this.flagName = flagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeLineButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeLineButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_line_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeLineButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If flag_arrow_icon is absent, the other two are never searched for, since the first break
    // ends the block.
    missingId: {
      id = R.id.flag_arrow_icon;
      ImageView flagArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagArrowIcon == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.flag_name;
      TextView flagName = ViewBindings.findChildViewById(rootView, id);
      if (flagName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException even when all three children exist.
      return new LayoutChangeLineButtonBinding((LinearLayout) rootView, flagArrowIcon, flagIcon,
          flagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
