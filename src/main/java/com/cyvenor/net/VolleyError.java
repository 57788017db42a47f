/*
 * An exception that can carry the NetworkResponse behind a failure plus a network time in
 * milliseconds. Only the NetworkResponse constructor stores a response; every other constructor
 * sets it to null.
 */
package com.cyvenor.net;

public class VolleyError extends Exception {
    /**
     * Null unless the NetworkResponse constructor was used, so callers must null-check before use.
     */
    public final NetworkResponse networkResponse;
    private long networkTimeMs;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        this.networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        this.networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    /**
     * Package-private, so only classes in com.cyvenor.net can set the time.
     */
    void setNetworkTimeMs(long networkTimeMs) {
        // The value goes to d.mv with this instance; this method does not assign the networkTimeMs
        // field.
        com.cyvenor.g.d.mv(new Object[]{4088, this, networkTimeMs});
    }

    public long getNetworkTimeMs() {
        return com.cyvenor.g.d.mj(new Object[]{4087, this});
    }
}
