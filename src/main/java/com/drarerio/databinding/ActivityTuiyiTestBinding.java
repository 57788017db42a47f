/*
 * Binds the test layout's LinearLayout root and its five child views (three buttons, a splash
 * FrameLayout and a status TextView) to final fields. inflate creates the tree and delegates to
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.drarerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerio.R;

public final class ActivityTuiyiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInit;

  @NonNull
  public final Button btnInterstitial;

  @NonNull
  public final Button btnSplash;

  @NonNull
  public final FrameLayout flSplashContainer;

  @NonNull
  public final TextView tvStatus;

  private ActivityTuiyiTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnInit,
      @NonNull Button btnInterstitial, @NonNull Button btnSplash,
      @NonNull FrameLayout flSplashContainer, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnInit = btnInit;
    this.btnInterstitial = btnInterstitial;
    this.btnSplash = btnSplash;
    this.flSplashContainer = flSplashContainer;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiyiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiyiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. It is then added by hand only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuiyi_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiyiTestBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its id.
    int id;
    // The labeled block works as a forward jump. Any break skips the constructor call and drops to
    // the error path, with id still holding the id of the failed lookup.
    missingId: {
      // id is overwritten before each lookup so the error names the view that failed. For example,
      // if btnSplash is missing, id ends as R.id.btnSplash after btnInit and btnInterstitial were
      // found.
      id = R.id.btnInit;
      Button btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.btnInterstitial;
      Button btnInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (btnInterstitial == null) {
        break missingId;
      }

      id = R.id.btnSplash;
      Button btnSplash = ViewBindings.findChildViewById(rootView, id);
      if (btnSplash == null) {
        break missingId;
      }

      id = R.id.flSplashContainer;
      FrameLayout flSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSplashContainer == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityTuiyiTestBinding((LinearLayout) rootView, btnInit, btnInterstitial,
          btnSplash, flSplashContainer, tvStatus);
    }
    // getResourceName gives package:type/entry form, for example com.drarerio:id/btnInit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
