/*
 * Spacing levels; the letter-spacing views turn each value v into a space scale of (v + 1) / 10.
 */
package com.esprit.espritapp.widgets;

public enum Spacing {
  NORMAL(0), SMALL(1), MEDIUM(2);

  private final int mSpacing;

  Spacing(int spacing) {
    mSpacing = spacing;
  }

  public int getSpacing() {
    return mSpacing;
  }
}
