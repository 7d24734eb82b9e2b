package calendar

/** The calendar while its months load. */
object LoadingState : CalendarState

/** The calendar after a failed load; a later month request retries. */
object ErrorState : CalendarState
