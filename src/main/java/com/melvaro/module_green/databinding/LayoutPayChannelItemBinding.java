/*
 * Binds the layout_pay_channel_item layout, a LinearLayout root with a selection image, a channel
 * image and a name text view, to typed fields. bind finds the two images and the name by id.
 * llPayChannel is not searched for; it is the root itself, so getRoot and llPayChannel return the
 * same object. Any missing child ends binding with a NullPointerException naming its id.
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
 * 支付选项的布局
 * 布局：layout_pay_channel_item.xml
 */
public final class LayoutPayChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPaySel;

  @NonNull
  public final ImageView imgPayType;

  /**
   * Same instance as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout llPayChannel;

  @NonNull
  public final TextView tvPayChannelName;

  private LayoutPayChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPaySel, @NonNull ImageView imgPayType,
      @NonNull LinearLayout llPayChannel, @NonNull TextView tvPayChannelName) {
    this.rootView = rootView;
    this.imgPaySel = imgPaySel;
    this.imgPayType = imgPayType;
    this.llPayChannel = llPayChannel;
    this.tvPayChannelName = tvPayChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_pay_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayChannelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // img_pay_sel is searched first; a break here skips every later step, including the root
      // cast.
      id = R.id.img_pay_sel;
      ImageView imgPaySel = ViewBindings.findChildViewById(rootView, id);
      if (imgPaySel == null) {
        break missingId;
      }

      id = R.id.img_pay_type;
      ImageView imgPayType = ViewBindings.findChildViewById(rootView, id);
      if (imgPayType == null) {
        break missingId;
      }

      // 根布局本身即为 ll_pay_channel
      LinearLayout llPayChannel = (LinearLayout) rootView;

      // The root step sets no id, so a missing name view still reports tv_pay_channel_name. If the
      // root is not a LinearLayout, the earlier cast throws ClassCastException before this lookup
      // runs.
      id = R.id.tv_pay_channel_name;
      TextView tvPayChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannelName == null) {
        break missingId;
      }

      return new LayoutPayChannelItemBinding((LinearLayout) rootView, imgPaySel, imgPayType,
          llPayChannel, tvPayChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
