/*
 * Concrete application class that takes all of its startup behaviour unchanged from RealApp.
 */
package com.evdaro.networktools

class App : RealApp()
