/*
 * Binds the item_all_vpn_parent layout to typed fields: a ConstraintLayout holding a card, a flag
 * image, a title row, a nested RecyclerView and a text view. The inflate overloads build the tree
 * and defer to bind, which resolves the five children by id in a fixed order. If one is absent,
 * bind throws naming the first absent one. Only view lookup happens here; no adapter is set on the
 * RecyclerView, so the code using the binding must supply one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

/**
 * 线路列表父节点（节点分类）的布局
 * 布局：item_all_vpn_parent.xml
 */
public final class ItemAllVpnParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivNodeFlag;

  @NonNull
  public final LinearLayout llNodeTitle;

  @NonNull
  public final RecyclerView rvNode;

  @NonNull
  public final TextView tvNodeType;

  private ItemAllVpnParentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivNodeFlag, @NonNull LinearLayout llNodeTitle,
      @NonNull RecyclerView rvNode, @NonNull TextView tvNodeType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivNodeFlag = ivNodeFlag;
    this.llNodeTitle = llNodeTitle;
    this.rvNode = rvNode;
    this.tvNodeType = tvNodeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllVpnParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllVpnParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_vpn_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllVpnParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw; id carries which lookup failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_node_flag;
      ImageView ivNodeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeFlag == null) {
        break missingId;
      }

      id = R.id.ll_node_title;
      LinearLayout llNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNodeTitle == null) {
        break missingId;
      }

      id = R.id.rv_node;
      RecyclerView rvNode = ViewBindings.findChildViewById(rootView, id);
      if (rvNode == null) {
        break missingId;
      }

      id = R.id.tv_node_type;
      TextView tvNodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeType == null) {
        break missingId;
      }

      return new ItemAllVpnParentBinding((ConstraintLayout) rootView, cardView, ivNodeFlag,
          llNodeTitle, rvNode, tvNodeType);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
