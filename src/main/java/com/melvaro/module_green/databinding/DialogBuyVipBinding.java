/*
 * Binds the dialog_buy_vip layout, whose root is a LinearLayout, to four text views: a buy action,
 * a cancel action, a title and a content line. Callers get an instance from an inflate overload or
 * from bind directly. bind resolves the four ids in order and builds the object only when all are
 * found, otherwise it throws with the name of the first missing id.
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

public final class DialogBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvOpenVipContent;

  private DialogBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyVip,
      @NonNull TextView tvCancel, @NonNull TextView tvOpenTitle,
      @NonNull TextView tvOpenVipContent) {
    this.rootView = rootView;
    this.tvBuyVip = tvBuyVip;
    this.tvCancel = tvCancel;
    this.tvOpenTitle = tvOpenTitle;
    this.tvOpenVipContent = tvOpenVipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so root is the layout's own LinearLayout.
    // Attaching happens only through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block, id names exactly the
    // view that was not found. For example, if only tv_open_title is absent, the message names it
    // and tv_open_vip_content is never searched.
    missingId: {
      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_content;
      TextView tvOpenVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipContent == null) {
        break missingId;
      }

      // The four views are passed in the same order as the constructor's parameters. The cast
      // fails with ClassCastException for a root that is not a LinearLayout.
      return new DialogBuyVipBinding((LinearLayout) rootView, tvBuyVip, tvCancel, tvOpenTitle,
          tvOpenVipContent);
    }
    // getResourceName gives the full package:type/entry name used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
