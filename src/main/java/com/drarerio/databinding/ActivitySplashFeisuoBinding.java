/*
 * Binds the splash layout to typed fields. Its root FrameLayout is also the ad container, so both
 * fields point at the same view. inflate builds the view tree and passes it to bind, which only
 * checks for null and casts.
 */
package com.drarerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarerio.R;

/**
 * 菲索开屏页面的ViewBinding类
 */
public final class ActivitySplashFeisuoBinding implements ViewBinding {
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivitySplashFeisuoBinding(@NonNull FrameLayout rootView,
                                     @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.splashContainer = splashContainer;
    }

    /**
     * Inflate a new instance of ActivitySplashFeisuoBinding from layout resource
     */
    @NonNull
    public static ActivitySplashFeisuoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ActivitySplashFeisuoBinding from layout resource
     */
    @NonNull
    public static ActivitySplashFeisuoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false so layout params still come from parent. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash_feisuo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to an instance of ActivitySplashFeisuoBinding
     */
    @NonNull
    public static ActivitySplashFeisuoBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at runtime, so a null root would
        // otherwise fail later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a FrameLayout.
        FrameLayout splashContainer = (FrameLayout) rootView;

        return new ActivitySplashFeisuoBinding((FrameLayout) rootView, splashContainer);
    }
}
