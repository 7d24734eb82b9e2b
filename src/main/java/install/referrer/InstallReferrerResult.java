/*
 * Immutable value for one install-referrer result: store name, raw referrer, install and click
 * timestamps, and a click-through flag. equals, hashCode and toString all cover the same five
 * fields, so two results with equal fields compare equal and hash alike.
 */
package install.referrer;

import text.DefinitionRegistrar;

import hashing.LongHashing;

import checks.Checks;

public final class InstallReferrerResult {
    public final String appStore;
    public final boolean isClickThrough;
    public final long latestClickTimestamp;
    public final long latestInstallTimestamp;
    public final String latestRawReferrer;

    /**
     * Parameter order differs from field order: both timestamps come first and the click-through
     * flag comes last.
     */
    public InstallReferrerResult(long latestInstallTimestamp, long latestClickTimestamp, String appStore, String latestRawReferrer, boolean isClickThrough) {
        this.appStore = appStore;
        this.latestInstallTimestamp = latestInstallTimestamp;
        this.latestRawReferrer = latestRawReferrer;
        this.latestClickTimestamp = latestClickTimestamp;
        this.isClickThrough = isClickThrough;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallReferrerResult)) {
            return false;
        }
        InstallReferrerResult installReferrerResult = (InstallReferrerResult) obj;
        // Fields are compared in the same order that hashCode mixes them, and any single mismatch
        // returns false.
        if (!Checks.areEqual(this.appStore, installReferrerResult.appStore) || this.latestInstallTimestamp != installReferrerResult.latestInstallTimestamp || !Checks.areEqual(this.latestRawReferrer, installReferrerResult.latestRawReferrer) || this.latestClickTimestamp != installReferrerResult.latestClickTimestamp || this.isClickThrough != installReferrerResult.isClickThrough) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null appStore counts as 0. That value times 31 is passed to LongHashing.addLongHash
        // with 31 and the install timestamp.
        int installHash = LongHashing.addLongHash((this.appStore == null ? 0 : this.appStore.hashCode()) * 31, 31, this.latestInstallTimestamp);
        // The referrer's hash, or 0 for null, is added before the next multiplication by 31, and
        // the click timestamp is then folded in the same way.
        int clickHash = LongHashing.addLongHash((installHash + (this.latestRawReferrer != null ? this.latestRawReferrer.hashCode() : 0)) * 31, 31, this.latestClickTimestamp);
        // The flag adds 1 or 0 at the end without a further multiply.
        return clickHash + (this.isClickThrough ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("InstallReferrerResult(appStore=");
        sb2.append(this.appStore);
        sb2.append(", latestInstallTimestamp=");
        sb2.append(this.latestInstallTimestamp);
        sb2.append(", latestRawReferrer=");
        sb2.append(this.latestRawReferrer);
        sb2.append(", latestClickTimestamp=");
        sb2.append(this.latestClickTimestamp);
        sb2.append(", isClickThrough=");
        // DefinitionRegistrar.appendAndClose appends the last field and the closing ')', and
        // returns the finished string.
        return DefinitionRegistrar.appendAndClose(sb2, this.isClickThrough, ')');
    }
}
