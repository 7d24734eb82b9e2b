package calendar

/** The calendar while its months load. */
object LoadingState : CalendarState

/** The calendar after a failed load; a later month request retries. */
object ErrorState : CalendarState

/** The day sheet while no day is open. */
object HiddenSheetState : DaySheetState

/** Sent by CalendarRepository when a new like may ask for the in-app review. */
data object ShowAppReviewDialog
