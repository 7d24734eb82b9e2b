package app.measurement.service;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.ProcessUtils;

import java.io.IOException;
import java.util.Map;

import nd.CounterSlot;
import util.StringUtil;

public final class ErrorLogTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int level;
    public final Object throwable;
    public final Object data;
    public final String tag;
    public final Object extra;

    public ErrorLogTask(CardItem item, int level, String tag, Object obj, Object obj2, Object obj3) {
        this.kind = 0;
        this.target = obj;
        this.level = level;
        this.tag = tag;
        this.extra = item;
        this.throwable = obj2;
        this.data = obj3;
    }

    public ErrorLogTask(String str, EventTickets eventTickets, int i, IOException iOException, byte[] bArr, Map map) {
        this.kind = 1;
        Preconditions.checkNotNull(eventTickets);
        this.target = eventTickets;
        this.level = i;
        this.throwable = iOException;
        this.data = bArr;
        this.tag = str;
        this.extra = map;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    BundleFuture bundleFuture = ((ViewModelFactory) ((CardItem) this.extra).factory).bundleFuture;
                    ViewModelFactory.requireInitialized(bundleFuture);
                    if (!bundleFuture.enabled) {
                        Log.println(6, ((CardItem) this.extra).logTag(), "Persisted config not initialized. Not logging error/warn");
                    } else {
                        if (((CardItem) this.extra).prefix == '\u0000') {
                            AppConfig appState = ((ViewModelFactory) ((CardItem) this.extra).factory).appState;
                            if (appState.mainProcess == null) {
                                synchronized (appState) {
                                    if (appState.mainProcess == null) {
                                        ApplicationInfo applicationInfo = ((ViewModelFactory) appState.factory).context.getApplicationInfo();
                                        String myProcessName = ProcessUtils.getMyProcessName();
                                        if (applicationInfo != null) {
                                            String processName = applicationInfo.processName;
                                            appState.mainProcess = processName != null && processName.equals(myProcessName);
                                        }
                                        if (appState.mainProcess == null) {
                                            appState.mainProcess = Boolean.TRUE;
                                            appState.logger().info.logInfo("My process not in the list of running processes");
                                        }
                                    }
                                }
                            }
                            if (appState.mainProcess.booleanValue()) {
                                ((CardItem) this.extra).prefix = 'C';
                            } else {
                                ((CardItem) this.extra).prefix = 'c';
                            }
                        }
                        if (((CardItem) this.extra).version < 0L) {
                            ((CardItem) this.extra).version = 106000L;
                        }
                        char charAt = "01VDIWEA?".charAt(this.level);
                        char c3 = ((CardItem) this.extra).prefix;
                        long version = ((CardItem) this.extra).version;
                        String str = CardItem.formatArgs(true, this.tag, this.target, this.throwable, this.data);
                        str = StringUtil.concat(new StringBuilder("2").append(charAt).append(c3).append(version), ":", str);
                        if (str.length() > 1024) {
                            str = this.tag.substring(0, Math.min(1024, this.tag.length()));
                        }
                        CounterSlot counterSlot = bundleFuture.counter;
                        if (counterSlot != null) {
                            BundleFuture holder = (BundleFuture) counterSlot.holder;
                            holder.ensureStarted();
                            if (((BundleFuture) counterSlot.holder).prefs().getLong((String) counterSlot.zeroKey, 0L) == 0L) {
                                counterSlot.clear();
                            }
                            if (str == null) {
                                str = "";
                            }
                            SharedPreferences prefs = holder.prefs();
                            String countKey = (String) counterSlot.countKey;
                            long j = prefs.getLong(countKey, 0L);
                            String valueKey = (String) counterSlot.valueKey;
                            if (j <= 0L) {
                                SharedPreferences.Editor edit = holder.prefs().edit();
                                edit.putString(valueKey, str);
                                edit.putLong(countKey, 1L);
                                edit.apply();
                            } else {
                                // Keeps one stored message, replaced at random as the count grows.
                                long longValue = holder.crypto().random().nextLong() & 0x7fffffffffffffffL;
                                long newCount = j + 1L;
                                boolean replace = longValue < Long.MAX_VALUE / newCount;
                                SharedPreferences.Editor edit = holder.prefs().edit();
                                if (replace) {
                                    edit.putString(valueKey, str);
                                }
                                edit.putLong(countKey, newCount);
                                edit.apply();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    int level = this.level;
                    IOException iOException = (IOException) this.throwable;
                    ((EventTickets) this.target).onComplete(this.tag, level, iOException, (byte[]) this.data, (Map) this.extra);
                    return;
                }
        }
    }
}
