/*
 * Body of a Compose DisposableEffect. Each time the effect starts, it stores the captured
 * navigator in the tab's navigator field. It then returns a DisposeCallback built from the tab
 * with kind 9, which Compose runs when the effect leaves composition or restarts.
 */
package ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import effects.DisposeCallback;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cafe.adriel.voyager.navigator.Navigator;

public final class NavigatorEffectFactory extends Lambda implements Function1 {
    final MainTab mainTab;
    final Navigator navigator;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invoke((DisposableEffectScope) obj);
    }

    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        this.mainTab.navigator = this.navigator;
        return new DisposeCallback(this.mainTab, 9);
    }

    public NavigatorEffectFactory(MainTab mainTab, Navigator eventTracker) {
        super(1);
        this.mainTab = mainTab;
        this.navigator = eventTracker;
    }
}
