/*
 * Acts as a no-argument callback whose single stored value is cast according to kind: kind 0
 * treats it as CountriesSelectorParams and opens the countries selector, and any other kind treats
 * it as a Function0 and passes it to cancel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;

import kotlin.jvm.functions.Function0;

// Lambda adapter; kind selects which body is called and how value is cast.
public final class NewContactThunk implements Function0 {
  public final int kind;

  public final Object value;

  public NewContactThunk(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return NewContactKt$LabeledTextFieldWithError$1$1.openCountriesSelector((CountriesSelectorParams) value);
      default: return NewContactKt$NewContact$3.cancel((Function0) value);
    }
  }
}
