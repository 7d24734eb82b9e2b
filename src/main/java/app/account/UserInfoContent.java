/*
 * Two-argument callback that calls SettingsComposables.userInfoSection with the UserInfo captured
 * at construction.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import screens.SettingsComposables;

public final class UserInfoContent extends uy.m_2 implements Function2 {
    final UserInfo user;
    final int changed;

    public UserInfoContent(UserInfo userInfo, int i) {
        super(2);
        this.user = userInfo;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The captured changed value gets its lowest bit forced on, so 0 becomes 1 before
        // k1.s_2.F.
        SettingsComposables.userInfoSection(this.user, composer, k1.s_2.F(this.changed | 1));
    }
}
