/*
 * Binds the album access request popup layout, a LinearLayout root with one description TextView,
 * to typed fields. bind finds the text view by id and throws, naming that id, if it is absent.
 */
package com.drarerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerio.R;

public final class LayoutAlbumAccessRequestPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  private LayoutAlbumAccessRequestPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumAccessRequestPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumAccessRequestPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_album_access_request_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumAccessRequestPopBinding bind(@NonNull View rootView) {
    // Look up the child view; if it is missing, report it by its id.
    int id;
    missingId: {
      // The id comes from com.meishu.sdk.R, not com.drarerio.R; the lookup only finds the view if
      // the layout's child carries that id value.
      id = com.meishu.sdk.R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutAlbumAccessRequestPopBinding((LinearLayout) rootView, tvDesc);
    }
    // Reached only through the break, so id holds the tv_desc id. getResourceName resolves it
    // against the root's resources and throws Resources.NotFoundException if that id is unknown
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
