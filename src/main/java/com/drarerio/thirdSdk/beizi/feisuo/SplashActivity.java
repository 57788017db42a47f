/*
 * Shows one splash ad from the Fission SDK, then closes the activity when the ad ends or fails.
 * onCreate sets the layout and starts an asynchronous load. onLoad keeps the first result and
 * reports its eCPM as a winning bid. onMaterialCached then attaches this activity as the
 * interaction listener and shows the ad in the container on the UI thread. Load errors, show
 * failures, skip and close all lead to startMainActivityOrFinish. Skip and close also set
 * mSplashClose, so onResume runs that path again.
 */
package com.drarerio.thirdSdk.beizi.feisuo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.drarerio.R;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.List;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity
        implements IFissionSplash.SplashInteractionListener {

    private static final String TAG = "Fission-Splash";
    /**
     * Null until onLoad stores a result; onMaterialCached and onDestroy check it before use.
     */
    private IFissionSplash mFissionSplash;
    private FrameLayout mContainer;
    private boolean mActionMain;
    private boolean mActivityPause;
    /**
     * Set by onSkip and onClose; onResume reads it to repeat the finish path after the activity
     * comes back to the foreground.
     */
    private boolean mSplashClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_feisuo);
        mContainer = findViewById(R.id.splash_container);
        loadSplash();
    }

    private void loadSplash() {
        FissionSlot.Builder splashBuilder = new FissionSlot.Builder()
                .setContext(this)
                .setRequestId(UUID.randomUUID().toString())
                .setSlotType(2)
                .setSlotId(FeiSuoConfig.SPLASH_AD_SLOT_ID)
                .setCount(1);
        // The listener is anonymous, so it reaches mFissionSplash and mContainer through the
        // enclosing activity.
        FissionSdk.getLoadManager().loadSplash(splashBuilder.build(), new IFissionLoadManager.AsyncSplashLoadListener() {
            @Override
            public void onMaterialCached() {
                Log.d(TAG, "onMaterialCached");
                // Work on mContainer is posted to the UI thread because Android views may only be
                // touched there.
                runOnUiThread(() -> {
                    if (mFissionSplash != null) {
                        mFissionSplash.setSplashInteractionListener(SplashActivity.this);
                        mFissionSplash.showSplash(mContainer);
                    }
                });
            }

            @Override
            public void onMaterialCacheFailed(int code, String msg) {
                Log.d(TAG, "onMaterialCacheFailed code:" + code + " msg:" + msg);
                startMainActivityOrFinish();
            }

            @Override
            public void onLoad(List<IFissionSplash> splashList) {
                // A null list returns without finishing, so the activity stays open waiting for
                // another callback.
                if (splashList == null) {
                    return;
                }
                Log.d(TAG, "onLoad list size:" + splashList.size());
                // Keeps only the first entry; the list must be non-empty here.
                mFissionSplash = splashList.get(0);
                if (mFissionSplash != null) {
                    // Reports the ad's eCPM back to the SDK as a string, as the winning bid.
                    mFissionSplash.onBidSuccess(String.valueOf(mFissionSplash.getECpm()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError code:" + code + " msg:" + msg);
                startMainActivityOrFinish();
            }
        });
    }

    @Override
    public void onPresent() {

    }

    @Override
    public void onShow() {
        Log.d(TAG, "onShow");
    }

    @Override
    public void onShowFailed(int code, String msg) {
        startMainActivityOrFinish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSkip() {
        mSplashClose = true;
        startMainActivityOrFinish();
    }

    @Override
    public void onClose() {
        mSplashClose = true;
        startMainActivityOrFinish();
    }

    /**
     * An empty override without super, so the back key does not leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityPause = false;
        if (mSplashClose) {
            startMainActivityOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad kept from onLoad when the activity is torn down.
        if (mFissionSplash != null) {
            mFissionSplash.destroy();
        }
    }

    /**
     * Finishes the activity unless mActionMain is set. It can run more than once, for example from
     * onClose and then again from onResume.
     */
    private void startMainActivityOrFinish() {
        if (!mActionMain) {
            finish();
        }
    }
}
