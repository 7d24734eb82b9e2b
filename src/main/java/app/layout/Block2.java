/*
 * Empty abstract base that Top extends and Position stores as its vertical alignment.
 */
package app.layout;

public abstract class Block2 {
}
