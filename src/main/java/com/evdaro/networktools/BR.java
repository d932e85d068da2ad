package com.evdaro.networktools;

 /**
  * Ids must match InnerBrLookup in DataBinderMapperImpl; 0 is _all.
  */
 public class BR {
  public static final int _all = 0;

  public static final int headerText = 1;

  public static final int magicBoxLocation = 2;

  public static final int viewModel = 3;

  public static final int projectSummary = 4;
}
