/*
 * Gives typed access to the activity_problem_list layout: a back bar, a RecyclerView and a top
 * view. bind looks up the three required views by id in order and builds the binding only when all
 * are present. The first missing one stops the lookups and throws a NullPointerException naming
 * its resource, so an instance never holds a null field.
 */
package com.melvaro.module_green.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvaro.module_green.R;

public final class ActivityProblemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rvProblem;

  @NonNull
  public final View topView;

  private ActivityProblemListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RecyclerView rvProblem, @NonNull View topView) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rvProblem = rvProblem;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives the root the parent's layout params without adding it; it is added
    // below only on request.
    View root = inflater.inflate(R.layout.activity_problem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rv_problem;
      // Assigning to RecyclerView casts the found view, so a view with id rv_problem but another
      // class fails with a ClassCastException.
      RecyclerView rvProblem = ViewBindings.findChildViewById(rootView, id);
      if (rvProblem == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ActivityProblemListBinding((LinearLayout) rootView, llBack, rvProblem, topView);
    }
    // Converts the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
