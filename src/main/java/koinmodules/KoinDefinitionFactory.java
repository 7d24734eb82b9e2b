/*
 * Supplies the instance for one Koin definition, called with the resolving scope and the
 * parameters, with the kind fixed at construction picking the source. Kinds 2 and 3 return the
 * captured context itself. Kinds 0, 1 and every other value pass the context, scope and parameters
 * to a static method on one of the SDK Koin context classes.
 */
package koinmodules;

import android.app.Application;
import android.content.Context;

import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.presence.SecureEntryKoinContext;
import com.dranotix.tickets.di.TicketsSdkKoinContext;

import parameter.ParametersHolder;

import scope.Scope2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class KoinDefinitionFactory implements Function2 {
    public final int kind;
    public final Context context;

    public KoinDefinitionFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SecureEntryKoinContext.c(this.context, (Scope2) obj, (ParametersHolder) obj2);
            case 1:
                return AuthSdkKoinContext.f(this.context, (Scope2) obj, (ParametersHolder) obj2);
            case 2:
                Scope2 scope2 = (Scope2) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                // A null scope or null parameters are rejected before the context is returned.
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // KoinModuleInitializer picks kind 2 only for an Application context, and the cast
                // would throw for any other.
                return (Application) this.context;
            case 3:
                Scope2 scope22 = (Scope2) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope22, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder2, "it");
                return this.context;
            default:
                return TicketsSdkKoinContext.b(this.context, (Scope2) obj, (ParametersHolder) obj2);
        }
    }
}
