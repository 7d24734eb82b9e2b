/*
 * Holder for two byte arrays, which are stored as given without copying.
 */
package qrcode;

public final class BytePair {
  public final byte[] firstBytes;
  public final byte[] secondBytes;

  public BytePair(byte[] firstBytes, byte[] secondBytes) {
    this.firstBytes = firstBytes;
    this.secondBytes = secondBytes;
  }
}
