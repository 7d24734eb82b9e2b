/*
 * Defines a closed family of exceptions, each of which builds its final message by joining a
 * default or given prefix with the supplied arguments. Because the parent is sealed, a when over
 * ValidationException can cover every subclass without an else branch.
 */
package app.text

sealed class ValidationException(message: String) : Exception(message) {

    // A blank location is appended as it is, without the "in" prefix.
    class ExpectedIntegerException(message: String = "Expected an integer", where: String = "") :
        ValidationException("$message ${if (where.isBlank()) where else "in $where"}")

    /**
     * For example, where "parse", expected "2" and actual "3" yield "Invalid arguments in parse:
     * expected 2 but found 3."
     */
    class InvalidArgumentsException(message: String = "Invalid arguments", where: String, expected: String, actual: String) :
        ValidationException("$message in $where: expected $expected but found $actual.")

    class InvalidArgumentException(message: String = "Invalid argument", argument: String, where: String = "") :
        ValidationException("$message in $where: $argument")

    class MissingValueException(message: String = "Unexpected value (or missing data)", value: String) : ValidationException("$message: $value")

    class InvalidDateException(message: String = "Invalid date or format passed in", argument: String) : ValidationException("$message: $argument")

    class InvalidReplaceException(message: String = "Invalid replace arguments", argument1: String, argument2: String) :
        ValidationException("$message: $argument1 and/or $argument2. They might not be inside quotations as expected.")
}
