/*
 * Declares the Dagger component built from PlatformModule, whose properties are the entry points
 * SprintPlatform reads. Its @Singleton scope shares the scoped providers, Logger and
 * EnvironmentRepository, within one component. Every other binding is built again on each property
 * read.
 */
package com.evdaro.support.platform

import com.evdaro.support.platform.core.lorrara.LorraraInteractor
import com.evdaro.support.platform.core.authentication.usecases.MagInteractor
import com.evdaro.support.platform.data.service.RetrofitClientInstance

import dagger.Component

import javax.inject.Singleton

/**
 * The primary class for which the Dagger graph is built from.
 *
 * @property lorraraInteractor A singleton [LorraraInteractor] instance.
 * @property magInteractor A singleton [MagInteractor] instance.
 * @property retrofitClientInstance A singleton [RetrofitClientInstance] instance.
 */
@Singleton
@Component(modules = [(PlatformModule::class)])
internal interface PlatformComponent {
  val lorraraInteractor: LorraraInteractor

  val magInteractor: MagInteractor

  val retrofitClientInstance: RetrofitClientInstance
}
