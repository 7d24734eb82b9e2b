/*
 * Collects cue settings in public fields, and build turns them into a b7.CueParams, filling in
 * what was left unset. Position and anchor default from textAlignment, a fractional line is forced
 * into range, and size is capped to fit beside the anchor.
 */
package app.util;

import android.text.Layout;

import e0.DefinitionRegistrar;

/** Builder for {@link b7.CueParams}. */
public final class CueBuilder {

  public long startTime = 0L;
  public long endTime = 0L;

  public CharSequence text;
  public int textAlignment = 2;
  /**
   * -3.4028235E38F, the negative of Float.MAX_VALUE, marks line and position as unset;
   * Integer.MIN_VALUE does the same for positionAnchor.
   */
  public float line = -3.4028235E38F;
  public int lineType = 1;
  public int lineAnchor = 0;
  public float position = -3.4028235E38F;

  public int positionAnchor = Integer.MIN_VALUE;
  public float size = 1.0F;
  public int sizeType = Integer.MIN_VALUE;

  public b7.CueParams build() {
    // Without an explicit position, derive it from the text alignment.
    float position = this.position;
    // Alignment 4 gives 0, alignment 5 gives 1, and every other value, 1 and 3 included, gives
    // 0.5.
    if (position == -3.4028235E38F) {
      if (textAlignment == 4) {
        position = 0;
      } else if (textAlignment == 5) {
        position = 1;
      } else {
        position = .5f;
      }
    }

    // Without an explicit anchor, derive it from the text alignment.
    int positionAnchor = this.positionAnchor;
    if (positionAnchor == Integer.MIN_VALUE) {
      if (textAlignment == 1 || textAlignment == 4) {
        positionAnchor = 0;
      } else if (textAlignment == 3 || textAlignment == 5) {
        positionAnchor = 2;
      } else {
        positionAnchor = 1;
      }
    }

    b7.CueParams cue = new b7.CueParams();
    cue.textAlignment = getTextAlignment(textAlignment);

    // A fractional line that is unset or outside [0, 1] becomes 1.0.
    float line = this.line;
    // Only lineType 0 is adjusted, so 1.5 or unset becomes 1.0; other line types keep their value,
    // the unset marker included.
    if (line != -3.4028235E38F && lineType == 0 && (line < 0f || line > 1f)) {
      line = 1.0f;
    } else if (line == -3.4028235E38F && lineType == 0) {
      line = 1.0f;
    }

    cue.line = line;
    cue.lineType = lineType;
    cue.lineAnchor = lineAnchor;
    cue.position = position;
    cue.positionAnchor = positionAnchor;
    // Example: anchor 1 at position 0.7 allows (1 - 0.7) * 2 = 0.6, so the default size 1.0 drops
    // to 0.6.
    cue.size = Math.min(size, getMaxSize(positionAnchor, position));
    cue.sizeType = sizeType;
    if (text != null) {
      cue.text = text;
    }
    return cue;
  }

  /**
   * Gives the room beside the anchor: anchor 0 reaches toward 1 (0.25 allows 0.75), anchor 2
   * reaches toward 0, and anchor 1 doubles the nearer side; any other anchor throws.
   */
  private float getMaxSize(int positionAnchor, float position) {
    if (positionAnchor == 0) {
      return 1f - position;
    } else if (positionAnchor == 1) {
      if (position <= 0.5f) {
        return position * 2f;
      } else {
        return (1f - position) * 2f;
      }
    } else if (positionAnchor == 2) {
      return position;
    }
    throw new IllegalStateException(String.valueOf(positionAnchor));
  }

  /**
   * An unknown alignment logs a warning and yields null.
   */
  private static Layout.Alignment getTextAlignment(int textAlignment) {
    switch (textAlignment) {
      case 2:
        return Layout.Alignment.ALIGN_CENTER;
      case 1:
      case 4:
        return Layout.Alignment.ALIGN_NORMAL;
      case 3:
      case 5:
        return Layout.Alignment.ALIGN_OPPOSITE;
      default:
        DefinitionRegistrar.warn(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
        return null;
    }
  }
}
