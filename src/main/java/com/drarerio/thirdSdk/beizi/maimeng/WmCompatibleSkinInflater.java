/*
 * Gathers every layout inflater and context wrapper already registered with the skin manager into
 * one ordered chain, then empties the manager's own lists. The no-argument constructor collects
 * the installed inflaters and wrappers, drops nulls and earlier WM instances, and appends the
 * default constraint and AppCompat inflaters when either is missing; the varargs constructor takes
 * an explicit list instead. For each inflation, wrapContext may leave the parent view in a
 * per-thread slot. createView then rejects WM-resource contexts, runs the wrappers over the
 * context, asks each delegate in order and finally tries the plain SkinCompat inflater. Failures
 * are logged and become a null view.
 */
package com.drarerio.thirdSdk.beizi.maimeng;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talnobex.common.utils.WMResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCompatViewInflater;
import skin.support.app.SkinLayoutInflater;
import skin.support.app.SkinWrapper;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * WM-compatible skin inflater.
 *
 * <p>Takes over the inflaters and wrappers registered with {@link SkinCompatManager} and runs them
 * as one chain.  Views whose context uses the WM SDK resources are not created here, so the host
 * inflater handles them.
 */
public final class WmCompatibleSkinInflater implements SkinLayoutInflater, SkinWrapper {
    private static final String TAG = "WM_SkinInflater";

    /**
     * Tried in array order by createView, and the first non-null view wins; never null but may be
     * empty, in which case only the fallback runs.
     */
    private final SkinLayoutInflater[] delegates;
    /**
     * Applied to the host context before any delegate runs: the manager's wrappers in the
     * no-argument constructor, otherwise the delegates that also implement SkinWrapper.
     */
    private final SkinWrapper[] wrappers;
    private final SkinCompatViewInflater fallback = new SkinCompatViewInflater();
    /**
     * Links a wrapContext call to the next createView on the same thread; createView clears it
     * every time, so a parent from one inflation cannot reach a later one.
     */
    private final ThreadLocal<InflationCall> pendingCall = new ThreadLocal<>();

    public WmCompatibleSkinInflater() {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager == null) {
            throw new IllegalStateException("Initialize SkinCompatManager before registering WM inflater");
        }

        // Inside this constructor the plain name wrappers means the manager's list; the field is
        // always written as this.wrappers.
        List<SkinLayoutInflater> hookInflaters = manager.getHookInflaters();
        List<SkinLayoutInflater> inflaters = manager.getInflaters();
        List<SkinWrapper> wrappers = manager.getWrappers();

        // Reuse only the exact installation produced by a previous WM registration.
        if (hookInflaters.isEmpty() && inflaters.size() == 1
                && inflaters.get(0) instanceof WmCompatibleSkinInflater
                && wrappers.size() == 1 && wrappers.get(0) == inflaters.get(0)) {
            // Taken when the manager holds one WM inflater as its only inflater and only wrapper.
            // Its arrays are shared here; the else branch would filter that instance out and fall
            // back to the two defaults, losing its delegates.
            WmCompatibleSkinInflater installed = (WmCompatibleSkinInflater) inflaters.get(0);
            this.delegates = installed.delegates;
            this.wrappers = installed.wrappers;
        } else {
            // Hook inflaters are placed first, so they are tried before the regular ones.
            ArrayList<SkinLayoutInflater> installedInflaters = new ArrayList<>(hookInflaters);
            installedInflaters.addAll(inflaters);
            // Drop null entries and earlier WM inflaters.
            for (int i = installedInflaters.size() - 1; i >= 0; i--) {
                if (installedInflaters.get(i) == null
                        || installedInflaters.get(i) instanceof WmCompatibleSkinInflater) {
                    installedInflaters.remove(i);
                }
            }

            ArrayList<SkinWrapper> installedWrappers = new ArrayList<>(wrappers);
            // Drop null entries and earlier WM wrappers.
            for (int i = installedWrappers.size() - 1; i >= 0; i--) {
                if (installedWrappers.get(i) == null
                        || installedWrappers.get(i) instanceof WmCompatibleSkinInflater) {
                    installedWrappers.remove(i);
                }
            }

            // When filtering leaves nothing, the two default inflaters become the delegates, and
            // any of them that implement SkinWrapper become the wrappers.
            if (installedInflaters.isEmpty() && installedWrappers.isEmpty()) {
                SkinLayoutInflater[] defaults = {
                        new SkinConstraintViewInflater(),
                        new SkinAppCompatViewInflater()
                };
                this.delegates = defaults;
                this.wrappers = collectWrappers(defaults);
            } else {
                this.wrappers = installedWrappers.toArray(new SkinWrapper[0]);
                boolean hasConstraint = false;
                boolean hasAppCompat = false;
                for (SkinLayoutInflater inflater : installedInflaters) {
                    // Exact class match; subclasses do not count.
                    hasConstraint |= inflater.getClass() == SkinConstraintViewInflater.class;
                    hasAppCompat |= inflater.getClass() == SkinAppCompatViewInflater.class;
                }
                // Example: with only a SkinMaterialViewInflater installed, delegates become
                // [material, nested chain of constraint and AppCompat]. Both defaults are appended
                // together even when one is already present, so that one is then tried twice. The
                // nested chain is a separate instance with its own thread slot and wrappers,
                // reached through its createView method reference.
                if (!hasConstraint || !hasAppCompat) {
                    // Keep the installed inflaters first and append the default ones after them.
                    installedInflaters.add(new WmCompatibleSkinInflater(
                            new SkinConstraintViewInflater(),
                            new SkinAppCompatViewInflater())::createView);
                }
                this.delegates = installedInflaters.toArray(new SkinLayoutInflater[0]);
            }
        }

        // The manager's lists are emptied; this inflater now holds the delegates and wrappers.
        hookInflaters.clear();
        inflaters.clear();
        wrappers.clear();
    }

    public WmCompatibleSkinInflater(SkinLayoutInflater... delegates) {
        if (delegates == null) {
            throw new IllegalArgumentException("delegates must not be null");
        }
        // Copied, so later changes to the caller's array do not alter the chain; an empty array is
        // accepted and leaves only the fallback.
        this.delegates = delegates.clone();
        int length = this.delegates.length;
        for (int i = 0; i < length; i++) {
            if (this.delegates[i] == null) {
                throw new IllegalArgumentException("inflater must not be null");
            }
        }
        this.wrappers = collectWrappers(this.delegates);
    }

    /**
     * Returns, in delegate order, the delegates that also implement SkinWrapper; the result may be
     * empty.
     */
    private static SkinWrapper[] collectWrappers(SkinLayoutInflater[] delegates) {
        ArrayList<SkinWrapper> result = new ArrayList<>();
        for (SkinLayoutInflater delegate : delegates) {
            if (delegate instanceof SkinWrapper) {
                result.add((SkinWrapper) delegate);
            }
        }
        return result.toArray(new SkinWrapper[0]);
    }

    /**
     * A null parent clears any earlier record, so the next createView runs with no parent.
     */
    @Override
    public Context wrapContext(Context context, View parent, AttributeSet attrs) {
        if (parent == null) {
            pendingCall.remove();
        } else {
            // Remembered for the next createView call on this thread.
            pendingCall.set(new InflationCall(context, parent));
        }
        // The context itself is never wrapped here.
        return null;
    }

    @Override
    public View createView(Context owner, String name, AttributeSet attrs) {
        // The slot is read and cleared at once, so each record serves at most one createView.
        InflationCall call = pendingCall.get();
        pendingCall.remove();

        // hostParent is null when no record exists or when the parent view has already been
        // garbage collected.
        View hostParent = call == null ? null : call.get();
        Context hostContext = call == null || call.owner == null ? null : call.owner.get();
        try {
            // A null owner, an empty name, or a "view" tag without attributes yields null without
            // consulting any delegate.
            if (owner == null || name == null || name.length() == 0
                    || ("view".equals(name) && attrs == null)) {
                return null;
            }
            try {
                if (isWmContext(owner)) {
                    // Views using the WM resources are left to the host inflater.
                    return null;
                }
            } catch (Throwable throwable) {
                // A throw while checking the resources is logged and also yields null, the same
                // result as a WM context.
                reportFailure("Cannot inspect resources", name, throwable);
                return null;
            }

            Context chained = wrapHostContext(owner, attrs, hostContext, hostParent);
            SkinLayoutInflater[] delegates = this.delegates;
            for (SkinLayoutInflater delegate : delegates) {
                View view = createHostView(delegate, chained, owner, name, attrs);
                if (view != null) {
                    return view;
                }
            }
            try {
                // Uses the wrapped host context only for this one creation operation.
                return fallback.createViewFromTag(chained, name, attrs);
            } catch (Throwable throwable) {
                reportFailure("Fallback failed", name, throwable);
                return null;
            }
        } finally {
            // Delegates may re-enter wrapContext; drop whatever call they left behind.
            pendingCall.remove();
        }
    }

    /**
     * A delegate that returns null normally is not retried. Only a throw triggers the retry below,
     * and only for the three known SkinCompat classes when wrapping actually changed the context.
     */
    private View createHostView(SkinLayoutInflater delegate, Context chained, Context original,
                                String name, AttributeSet attrs) {
        try {
            return delegate.createView(chained, name, attrs);
        } catch (Throwable throwable) {
            reportFailure("Inflater failed", name, throwable);
        }
        Class<?> type = delegate.getClass();
        // Only the known SkinCompat inflaters are retried, with the unwrapped context.
        if (chained != original && (type == SkinAppCompatViewInflater.class
                || type == SkinConstraintViewInflater.class
                || type == SkinMaterialViewInflater.class)) {
            try {
                return delegate.createView(original, name, attrs);
            } catch (Throwable throwable) {
                reportFailure("Inflater retry failed", name, throwable);
            }
        }
        return null;
    }

    /**
     * A context counts as WM when its Resources object is the WM one or shares its AssetManager;
     * the result is always false while WMResources.resources is unset.
     */
    private boolean isWmContext(Context context) {
        Resources wmResources = WMResources.resources;
        Resources resources = context.getResources();
        return wmResources != null
                && (resources == wmResources || resources.getAssets() == wmResources.getAssets());
    }

    /**
     * Wrappers do not chain. Example: A returns ctxA, B returns null and C returns ctxC, so the
     * result is ctxC. If every wrapper returns null or throws, the unwrapped context comes back.
     */
    private Context wrapHostContext(Context context, AttributeSet attrs, Context original, View parent) {
        Context result = context;
        SkinWrapper[] wrappers = this.wrappers;
        for (SkinWrapper wrapper : wrappers) {
            try {
                // Each wrapper starts from the same host context; the last non-null result wins.
                Context wrapped = wrapper.wrapContext(context, parent, attrs);
                if (wrapped != null) result = wrapped;
            } catch (Throwable throwable) {
                // A failing wrapper is skipped.
                reportFailure("Wrapper failed", null, throwable);
            }
        }
        return result;
    }

    /**
     * Logs under TAG, adding the view name when one is known. VirtualMachineError and ThreadDeath
     * are rethrown so that failures such as OutOfMemoryError are not reduced to a log line.
     */
    private static void reportFailure(String action, String name, Throwable throwable) {
        if (throwable instanceof VirtualMachineError) throw (VirtualMachineError) throwable;
        if (throwable instanceof ThreadDeath) throw (ThreadDeath) throwable;
        Log.w(TAG, name == null ? action : action + ": " + name, throwable);
    }

    // Weakly holds the parent view passed to wrapContext.
    private static final class InflationCall extends WeakReference<View> {
        final WeakReference<Context> owner;

        InflationCall(Context context, View parent) {
            super(parent);
            this.owner = null;
        }
    }
}
