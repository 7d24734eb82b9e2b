/*
 * Keeps a suspended CalendarRepository.refresh call in two saved slots plus label. invokeSuspend
 * stores the resumed value, sets label's sign bit and calls refresh on the stored repository.
 */
package calendar;

import jy.d_2;

import ly.c_2;

public final class RefreshContinuation extends c_2 {
    Object state0;
    Object state1;
    int label;
    Object result;
    final CalendarRepository repository;

    public RefreshContinuation(CalendarRepository calendarRepository,
            d_2<? super RefreshContinuation> continuation) {
        super((d_2) continuation);
        this.repository = calendarRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refresh(this);
    }
}
