/*
 * Keeps a suspended CalendarRepository.initialLoad call between resumptions. invokeSuspend stores
 * the resumed value in result, sets label's sign bit and calls the static initialLoad again with
 * this object and its repository.
 */
package calendar;

import jy.d_2;

import ly.c_2;

public final class InitialLoadContinuation extends c_2 {
    Object state0;
    int label;
    Object result;
    final CalendarRepository repository;

    public InitialLoadContinuation(CalendarRepository calendarRepository,
            d_2<? super InitialLoadContinuation> continuation) {
        super((d_2) continuation);
        this.repository = calendarRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.initialLoad(this.repository, this);
    }
}
