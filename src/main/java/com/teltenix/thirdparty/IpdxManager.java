/*
 * Holds per-context state for an IP lookup: a cached IP string, an IP list, the last received
 * IpdxBean, an update time and a loading flag. Every method other than the constructor hands its
 * arguments to a static method of d.
 */
package com.teltenix.thirdparty;

import android.content.Context;

import com.mgadplus.netlib.json.JsonInterface;
import com.cyvenor.g.d;

import java.io.Serializable;
import java.util.List;

public class IpdxManager {

    private static IpdxManager instance;

    private Context context;
    private String cachedIp = null;
    private List<String> ipList = null;
    public IpdxBean bean;

    private long lastUpdateTime = -1;

    public static IpdxManager getInstance(Context context) {
        return (IpdxManager) d.mo(new Object[]{6890, context});
    }

    private void onError(final int code, final String msg) {
        d.mv(new Object[]{6892, this, code, msg});
    }

    private void handleBean(final IpdxBean data) {
        d.mv(new Object[]{6893, this, data});
    }

    private boolean isCacheValid() {
        return d.mz(new Object[]{6896, this});
    }

    protected String readCache(Context context, String cacheName) {
        return (String) d.mo(new Object[]{6897, this, context, cacheName});
    }

    /**
     * A public constructor, so instances can also be created without getInstance; it only stores
     * the context.
     */
    public IpdxManager(Context context) {
        this.context = context;
    }

    public void refresh() {
        d.mv(new Object[]{6898, this});
    }

    public void requestIps(String encIps, List list, int len) {
        d.mv(new Object[]{6899, this, encIps, list, len});
    }

    private boolean loading = false;

    /**
     * Holds one response's values in public fields. It implements Serializable, so it can be
     * written with Java serialization.
     */
    public static class IpdxBean implements JsonInterface, Serializable {
        public String ip;
        public String geocode;
        public int code;
        public int exptime;
        public String message;
        public String id;
    }

}
