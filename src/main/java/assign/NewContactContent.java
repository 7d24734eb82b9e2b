/*
 * Composable content lambda that captures every argument of NewContactKt.d except the composer and
 * the final int. When invoked with a Composer and an Integer, it forwards all captured values
 * together with those two, so the content can be run again with the same inputs.
 */
package assign;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import b2.b0_2;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.NewContactKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s0.e2_2;
import s0.f2_2;

public final class NewContactContent implements Function2 {
    public final Modifier modifier;
    public final CountriesSelectorParams countriesSelectorParams;
    public final Function1 callback;
    public final String thirdText;
    public final f2_2 firstSetting;
    public final e2_2 secondSetting;
    public final String fourthText;
    public final b0_2 thirdSetting;
    public final boolean flag;
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String secondText;
    public final String firstText;

    /**
     * The fields are declared in a different order from these parameters. invoke passes them in
     * this constructor order, which must keep matching the parameter order of NewContactKt.d.
     */
    public NewContactContent(String firstText, String secondText, Function1 callback, Modifier modifier, String thirdText, boolean flag, String fourthText, f2_2 firstSetting, e2_2 secondSetting, b0_2 thirdSetting, CountriesSelectorParams countriesSelectorParams, int changed, int changed1, int defaults) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.modifier = modifier;
        this.thirdText = thirdText;
        this.flag = flag;
        this.fourthText = fourthText;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
        this.countriesSelectorParams = countriesSelectorParams;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer; anything else
        // fails at these casts.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // changed, changed1 and defaults are passed through unchanged, in that order, as the three
        // ints that follow countriesSelectorParams.
        return NewContactKt.d(this.firstText, this.secondText, this.callback, this.modifier, this.thirdText, this.flag, this.fourthText, this.firstSetting, this.secondSetting, this.thirdSetting, this.countriesSelectorParams, this.changed, this.changed1, this.defaults, composer, intValue);
    }
}
