package com.selravik.kompis.base.data.source.local

/**
 * The local side of the store-stock repository. Stock changes by the hour, so it is asked for
 * every time and nothing is kept here.
 */
class LocalDataSource
