/*
 * Serves as one two-argument function for ten behaviours chosen by mode. Modes 1 to 6 and the
 * default act as Koin definition lambdas: they take a scope and parameters and build or resolve a
 * dependency. Modes 0 and 7 render composables with a composer and flags. Mode 8 is the
 * per-element step of a fold over an emission's coroutine context, checking each element against
 * the context a SafeCollector collects in. The receiver's type changes per mode, so it must match
 * the mode it was built with.
 */
package app.balloon;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.skydoves.balloon.compose.BalloonComposeView;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.TMXDeploymentRegion;
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule;
import com.dranotix.presence.signing.local.SigningLocalModule;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModuleKt;

import app.venue.VenueCameraReset;

import composeruntime.ComposeUtils;

import coroutinecore.ChildHandle;
import coroutinecore.Job;
import coroutinecore.JobBase;
import coroutinecore.JobKeyHolder;

import coroutineinternal.ScopeCoroutine;

import coroutines.ContextElement;
import coroutines.ContextKey;

import flowinternal.SafeCollector;

import jvminternal.Intrinsics;
import jvminternal.KoinPlatform;

import koinparams.ParametersHolder;

import koinscope.Scope2;

import kotlin.jvm.functions.Function2;

import stdlib.Unit;

import textui.TextComposables;

/** Function2 whose behaviour is chosen by {@link #mode}. */
public final class DispatchingFunction2 implements Function2 {
    /**
     * Values 0 through 8 have their own branches; every other value, negative ones included,
     * builds through CoreNetworkModuleKt.a.
     */
    public final int mode;
    public final Object receiver;

    public DispatchingFunction2(Object receiver, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    /**
     * Stores the same two fields as the other constructor; the middle int is discarded.
     */
    public DispatchingFunction2(Object receiver, int ignored, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // Only mode 8 assigns parent. It stays null when the walk up the job chain ends without a
        // stopping job.
        Job parent = null;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    int flag = BalloonComposeView.q;
                    // BalloonComposeView.a receives the flags from updateChangedFlags(1), not the
                    // caller's Integer.
                    int changed = ComposeUtils.updateChangedFlags(1);
                    ((BalloonComposeView) receiver).a(composer, changed);
                    return unit;
                }
            case 1:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    MoshiModule module = (MoshiModule) receiver;
                    // The checks carry Kotlin receiver and lambda-parameter labels; a null module,
                    // scope or parameters throws before moshi() is called.
                    Intrinsics.checkNotNullParameter(module, "$moduleInstance");
                    Intrinsics.checkNotNullParameter(scope, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                    return module.moshi();
                }
            case 2:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    SafetixDeviceLocalDataManagerModule module = (SafetixDeviceLocalDataManagerModule) receiver;
                    Intrinsics.checkNotNullParameter(scope, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                    // Unlike its neighbours, this definition resolves a Context from the scope,
                    // with no qualifier and no parameters, and hands it to deviceKeyDataStore.
                    return module.deviceKeyDataStore((Context) scope.get(KoinPlatform.factory.getOrCreateKotlinClass(Context.class), null, null));
                }
            case 3:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    SafetixDeviceLocalKeyStoreModule module = (SafetixDeviceLocalKeyStoreModule) receiver;
                    Intrinsics.checkNotNullParameter(module, "$moduleInstance");
                    Intrinsics.checkNotNullParameter(scope, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                    return module.safetixSystemKeyStoreProvider();
                }
            case 4:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    SigningLocalModule module = (SigningLocalModule) receiver;
                    Intrinsics.checkNotNullParameter(module, "$moduleInstance");
                    // Labelled $this$factory rather than $this$single, but otherwise the same
                    // shape as modes 1 and 3.
                    Intrinsics.checkNotNullParameter(scope, "$this$factory");
                    Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                    return module.systemKeyStoreProvider();
                }
            case 5:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    // Modes 5 and 6 delegate to AuthSdkKoinContext with the stored environment or
                    // region as the first argument.
                    return AuthSdkKoinContext.b((TMXDeploymentEnvironment) receiver, scope, parameters);
                }
            case 6:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    return AuthSdkKoinContext.c((TMXDeploymentRegion) receiver, scope, parameters);
                }
            case 7:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    TextComposables.render((VenueCameraReset) receiver, composer, ComposeUtils.updateChangedFlags(71));
                    return unit;
                }
            case 8:
                {
                    // Checks that an emission comes from the collector's own coroutine and counts matching elements.
                    int count = (Integer) first;
                    ContextElement element = (ContextElement) second;
                    // Each context element is compared with the element under the same key in the
                    // collector's context.
                    ContextKey key = element.getKey();
                    ContextElement collectElement = ((SafeCollector) receiver).collectContext.get(key);
                    int result;
                    // For the Job key, the walk climbs from the emitting job through
                    // ScopeCoroutine parents until it reaches the collector's job or a job that is
                    // not a ScopeCoroutine. Example: an emitting ScopeCoroutine whose parent
                    // handle points to the collector's job takes one step, then matches and stops,
                    // so no exception is thrown.
                    if (key == JobKeyHolder.KEY) {
                        Job collectJob = (Job) collectElement;
                        Job job = (Job) element;
                        while (job != null) {
                            if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                                parent = job;
                                break;
                            }
                            ScopeCoroutine scopeCoroutine = (ScopeCoroutine) job;
                            // PARENT_HANDLE reads the scope coroutine's parent link. With no
                            // handle the chain ends and parent stays null.
                            ChildHandle handle = (ChildHandle) JobBase.PARENT_HANDLE.get(scopeCoroutine);
                            if (handle != null) {
                                job = handle.getParent();
                                continue;
                            }
                            job = null;
                        }
                        // If the walk stopped on any job other than the collector's, the emission
                        // came from a different coroutine and the check fails.
                        if (parent != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + parent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // When the collector has no job, which also means parent was null, the Job
                        // key adds nothing; otherwise it counts as one match.
                        result = collectJob != null ? count + 1 : count;
                    } else {
                        // Any other element must be the very same instance as the collector's. A
                        // mismatch returns Integer.MIN_VALUE, which keeps the running count
                        // negative; three later matches would give MIN_VALUE + 3.
                        result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                    }
                    return result;
                }
            default:
                {
                    Scope2 scope = (Scope2) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    // The stored receiver is a String handed to CoreNetworkModuleKt.a with the
                    // scope and parameters.
                    return CoreNetworkModuleKt.a((String) receiver, scope, parameters);
                }
        }
    }
}
