/*
 * Click callback for one event card. Each call turns the captured event into an action through
 * TopAppBarComposables.eventClickAction and passes it to the ActionDispatcher.
 */
package app.events;

import app.device.ActionDispatcher;

import appbar.TopAppBarComposables;

import eventmodel.EventItem;

import fy.Unit;

import kotlin.jvm.functions.Function0;

import uy.Lambda;

public final class EventItemClick extends Lambda implements Function0 {
    final EventItem $event;
    final ActionDispatcher $eventItemClickHandler;

    public EventItemClick(ActionDispatcher actionDispatcher, EventItem eventItem) {
        super(0);
        this.$eventItemClickHandler = actionDispatcher;
        this.$event = eventItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        // The action is built anew on every click rather than once at construction.
        this.$eventItemClickHandler.handleAction(TopAppBarComposables.eventClickAction(this.$event));
    }
}
