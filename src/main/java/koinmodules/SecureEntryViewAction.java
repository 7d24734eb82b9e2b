/*
 * Runs one SecureEntryView action as a Runnable. The kind fixed at construction selects which of
 * eight static methods of SecureEntryView is called with the captured view. Kinds 0 to 6 each name
 * one method, and every other value falls to the last.
 */
package koinmodules;

import com.dranotix.presence.SecureEntryView;

public final class SecureEntryViewAction implements Runnable {
    public final int kind;
    public final SecureEntryView view;

    public SecureEntryViewAction(SecureEntryView secureEntryView, int kind) {
        this.kind = kind;
        this.view = secureEntryView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SecureEntryView.q(this.view);
                return;
            case 1:
                SecureEntryView.j(this.view);
                return;
            case 2:
                SecureEntryView.e(this.view);
                return;
            case 3:
                SecureEntryView.p(this.view);
                return;
            case 4:
                SecureEntryView.i(this.view);
                return;
            case 5:
                SecureEntryView.h(this.view);
                return;
            case 6:
                SecureEntryView.g(this.view);
                return;
            default:
                SecureEntryView.o(this.view);
                return;
        }
    }
}
