package com.evdaro.support.datastore;

/**
 * A generated class to help access fields in data binding expressions.
 */
public class BR {
  /**
   * Not a Binding Variable
   */
  public static final int _all = 0;

  /**
   * Bindable
   */
  public static final int headerText = 1;

  /**
   * Bindable
   */
  public static final int magicBoxLocation = 2;

  /**
   * Bindable
   */
  public static final int viewModel = 3;

  /**
   * Bindable
   */
  public static final int projectSummary = 4;
}
