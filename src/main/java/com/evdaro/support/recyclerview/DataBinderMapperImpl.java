package com.evdaro.support.recyclerview;

/**
 * Data binding mapper of this module, which has no layouts of its own; its BR ids equal those of
 * the datastore module.
 */
public class DataBinderMapperImpl extends com.evdaro.support.datastore.DataBinderMapperImpl {
}
