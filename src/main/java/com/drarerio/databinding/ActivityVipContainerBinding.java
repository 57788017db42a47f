/*
 * Gives typed access to activity_vip_container's root and its three required children. inflate()
 * builds the tree unattached, adds it to the parent when asked, and passes it to bind(), which
 * finds each child by id or throws naming the first one missing. A BaseVmDbActivity whose binding
 * type is this class calls bind(View) by reflection, so that name and signature must stay.
 */
package com.drarerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drarerio.R;
import com.drarerio.ui.widget.VipTabLayout;

/**
 * Binding for activity_vip_container: a LinearLayout root holding the back control, the tabs and
 * the pager.
 */
public final class ActivityVipContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final VipTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityVipContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull VipTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false so the call returns the root itself and not
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view;
    // the first absent one wins, in the order ivLeft, tabLayout, viewPager.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      VipTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other view throws
      // ClassCastException once all three children are found.
      return new ActivityVipContainerBinding((LinearLayout) rootView, ivLeft, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
