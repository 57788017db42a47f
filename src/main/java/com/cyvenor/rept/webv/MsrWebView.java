/*
 * A WebView subclass that runs one shared setup step from each constructor and replaces URL
 * loading with its own handling.
 */
package com.cyvenor.rept.webv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MsrWebView extends WebView {
    public MsrWebView(Context context) {
        super(context);
        init(context);
    }

    public MsrWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MsrWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called last in every constructor, so the WebView superclass is fully built when this runs.
     */
    private void init(Context context) {
        com.cyvenor.g.d.mv(new Object[]{5388, this, context});
    }

    @Override
    public void loadUrl(String url) {
        // Does not call super.loadUrl; the URL and this view go to d.mv.
        com.cyvenor.g.d.mv(new Object[]{5389, this, url});
    }
}
