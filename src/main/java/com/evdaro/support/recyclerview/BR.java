/*
 * Holds fixed int ids, one per name, with _all at 0; the ids are distinct but not in name order.
 */
package com.evdaro.support.recyclerview;

//noinspection ALL
public class BR {
  public static final int _all = 0;

  public static final int headerText = 1;

  public static final int magicBoxLocation = 2;

  public static final int projectSummary = 4;

  public static final int viewModel = 3;
}
