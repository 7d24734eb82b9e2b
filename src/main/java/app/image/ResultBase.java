/*
 * Common abstract parent, with no members, of IoErrorResult, StatusError and StreamResult.
 */
package app.image;

public abstract class ResultBase {
}
