/*
 * Stores or deletes an app's saved event parameters in the service's user data store, and kind
 * chooses a plain mode or a flag-gated mode that can also backfill an event. The service, appId
 * and eventParams fields are assigned after construction and must all be set before run, because
 * each path reads them without checks. In both modes a non-empty bundle is stored as parameters.
 * The modes differ in when an empty bundle deletes events and when the bundle is also stored as an
 * event.
 */
package app.measurement.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class EventBackfillTask implements Runnable {
    public MutableState service;
    public final int kind;
    public String appId;
    public Bundle eventParams;

    public EventBackfillTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    MutableState mutableState = this.service;
                    // Throws NullPointerException here if service was never assigned, before any
                    // store is touched.
                    mutableState.getClass();
                    Bundle bundle = this.eventParams;
                    boolean isEmpty = bundle.isEmpty();
                    String str = this.appId;
                    AppService app = mutableState.app;
                    // Kind 0 deletes on any empty bundle and otherwise always writes both
                    // parameters and event, with no flag checks.
                    if (isEmpty) {
                        AppService.requireHelper(app.userInfo);
                        app.userInfo.deleteEvents(str);
                    } else {
                        UserInfo userInfo = app.userInfo;
                        AppService.requireHelper(userInfo);
                        userInfo.storeParams(bundle, str);
                        AppService.requireHelper(app.userInfo);
                        app.userInfo.storeEvent(bundle, str);
                    }
                    return;
                }
            default:
                {
                    AppService app = this.service.app;
                    AppConfig config = app.config();
                    Flag flag = Flags.DELETE_EMPTY_PARAMS;
                    Cursor cursor = null;
                    boolean isEnabled2 = config.isEnabled(null, flag);
                    boolean isEnabled3 = app.config().isEnabled(null, Flags.BACKFILL_PARAMS);
                    Bundle bundle = this.eventParams;
                    boolean isEmpty = bundle.isEmpty();
                    String str = this.appId;
                    // Deletion needs an empty bundle and both flags on; otherwise even an empty
                    // bundle is stored as parameters.
                    if (isEmpty && isEnabled2 && isEnabled3) {
                        AppService.requireHelper(app.userInfo);
                        app.userInfo.deleteEvents(str);
                    } else {
                        AppService.requireHelper(app.userInfo);
                        app.userInfo.storeParams(bundle, str);
                        // Without the backfill flag only the parameters are written.
                        if (isEnabled3) {
                            UserInfo userInfo = app.userInfo;
                            AppService.requireHelper(userInfo);
                            boolean hasFirstEvent = false;
                            boolean hasAnyEvent = false;
                            try {
                                // Reads the timestamp of a single '_f' row for this app.
                                cursor = userInfo.readableDb().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{str});
                                if (!cursor.moveToFirst()) {
                                    // If no such row exists, the task ends with only the
                                    // parameters stored, and the finally block still closes the
                                    // cursor.
                                    return;
                                }
                                long timestamp = cursor.getLong(0);
                                // The row counts as recent for 15 seconds: a timestamp of
                                // 1,000,000 passes at a current time of 1,010,000 (below
                                // 1,015,000) and fails at 1,020,000.
                                hasFirstEvent = ((ViewModelFactory) userInfo.factory).clock.currentTimeMillis() < timestamp + 15000L;
                                // Counts rows whose name does not start with an underscore; '!'
                                // escapes the underscore so it matches literally rather than as a
                                // wildcard.
                                if (userInfo.countRows("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{str}, 0L) > 0L) {
                                    hasAnyEvent = true;
                                }
                            } catch (SQLiteException e3) {
                                // A database error leaves both flags false, so no event is stored.
                                userInfo.logger().info.logWarning(e3, "Error checking backfill conditions");
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            // Backfill only when the first event is recent and no other events exist.
                            if (hasFirstEvent && !hasAnyEvent) {
                                AppService.requireHelper(app.userInfo);
                                app.userInfo.storeEvent(bundle, str);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
