/*
 * Stateless LibrariesAction singleton: any DeleteAccountAction2 equals any other, all hash to one
 * fixed constant, and each prints as "DeleteAccount", so INSTANCE compares by value.
 */
package app.account;

public final class DeleteAccountAction2 implements LibrariesAction {
    public static final DeleteAccountAction2 INSTANCE = new DeleteAccountAction2();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountAction2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -574508866;
    }

    @Override
    public final String toString() {
        return "DeleteAccount";
    }
}
