/*
 * Keeps a suspended CalendarRepository.loadMonths call in two saved slots plus label.
 * invokeSuspend stores the resumed value in result, sets label's sign bit and calls loadMonths on
 * the stored repository.
 */
package calendar;

import jy.d_2;

import ly.c_2;

public final class LoadMonthsContinuation extends c_2 {
    Object state0;
    Object state1;
    int label;
    Object result;
    final CalendarRepository repository;

    public LoadMonthsContinuation(CalendarRepository calendarRepository,
            d_2<? super LoadMonthsContinuation> continuation) {
        super((d_2) continuation);
        this.repository = calendarRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMonths(this);
    }
}
