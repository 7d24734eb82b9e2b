/*
 * Continuation for SettingsStore.getOrCreateUserUuid: when resumed, it keeps the incoming result
 * and calls that method again with itself, so the call continues from the state kept in label.
 */
package app.account;

public final class ResultContinuation extends ly.c_2 {
    int label;
    Object result;
    final SettingsStore store;
    Object L$0;

    public ResultContinuation(final SettingsStore store, final jy.d_2<? super ResultContinuation> completion) {
        super((jy.d_2) completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        label |= 0x80000000;
        return store.getOrCreateUserUuid(this);
    }
}
