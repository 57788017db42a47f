/*
 * A network response callback bound to one IpdxManager. Each override hands its arguments and this
 * instance to d.mv, so the manager reference is the only state the callback holds.
 */
package com.teltenix.thirdparty;

import com.mgadplus.netlib.base.ResponseCallback;
import com.mgadplus.netlib.base.ResponseObject;
import com.cyvenor.g.d;

class IpdxManagerCallback extends ResponseCallback {

    /**
     * Final and set once in the constructor; package-private, so other classes in this package can
     * read it.
     */
    final IpdxManager manager;

    IpdxManagerCallback(IpdxManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int t, int code, String err, Throwable e, String originResult) {
        d.mv(new Object[]{4880, this, t, code, err, e, originResult});
    }

    public void onBeanReceived(IpdxManager.IpdxBean data) {
        d.mv(new Object[]{4881, this, data});
    }

    @Override
    protected void handleResult(Object result) {
        d.mv(new Object[]{4882, this, result});
    }

    @Override
    protected void handleResponse(ResponseObject error) {
        d.mv(new Object[]{4883, this, error});
    }

    @Override
    public void onSuccess(Object data) {
        d.mv(new Object[]{4884, this, data});
    }
}
