/*
 * Exposes DataModule.provideCompassInteractor to Dagger, wiring a SensorManager together with a
 * NoiseFilter, a RotationMatrixComputer and an OrientationComputer. The module instance is stored
 * as is and the four collaborators as providers. get() goes through provideInstance, which
 * resolves the providers, and then proxyProvideCompassInteractor, which invokes the module method
 * and turns a null result into an exception. create builds a factory, and the proxy method alone
 * serves callers that already hold all four collaborators.
 */
package com.evdaro.networktools.data.internal.di;

import android.hardware.SensorManager;

import com.evdaro.networktools.core.network.usecases.CompassInteractor;
import com.evdaro.networktools.data.network.NoiseFilter;
import com.evdaro.networktools.data.network.OrientationComputer;
import com.evdaro.networktools.data.network.RotationMatrixComputer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCompassInteractorFactory implements Factory<CompassInteractor> {
  private final DataModule module;

  /**
   * The SensorManager arrives through a provider like the other inputs, so this factory does not
   * choose which system service instance is used.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<NoiseFilter> noiseFilterProvider;

  private final Provider<RotationMatrixComputer> rotationMatrixComputerProvider;

  private final Provider<OrientationComputer> orientationComputerProvider;

  public DataModule_ProvideCompassInteractorFactory(DataModule module,
      Provider<SensorManager> sensorManagerProvider, Provider<NoiseFilter> noiseFilterProvider,
      Provider<RotationMatrixComputer> rotationMatrixComputerProvider,
      Provider<OrientationComputer> orientationComputerProvider) {
    this.module = module;
    this.sensorManagerProvider = sensorManagerProvider;
    this.noiseFilterProvider = noiseFilterProvider;
    this.rotationMatrixComputerProvider = rotationMatrixComputerProvider;
    this.orientationComputerProvider = orientationComputerProvider;
  }

  @Override
  public CompassInteractor get() {
    return provideInstance(module, sensorManagerProvider, noiseFilterProvider, rotationMatrixComputerProvider, orientationComputerProvider);
  }

  public static CompassInteractor provideInstance(DataModule module,
      Provider<SensorManager> sensorManagerProvider, Provider<NoiseFilter> noiseFilterProvider,
      Provider<RotationMatrixComputer> rotationMatrixComputerProvider,
      Provider<OrientationComputer> orientationComputerProvider) {
    // Each get() resolves all four providers in the order sensor manager, noise filter,
    // rotation-matrix computer, orientation computer. Whether these are shared or new for each
    // compass interactor depends on the providers' bindings.
    return proxyProvideCompassInteractor(module, sensorManagerProvider.get(), noiseFilterProvider.get(), rotationMatrixComputerProvider.get(), orientationComputerProvider.get());
  }

  public static DataModule_ProvideCompassInteractorFactory create(DataModule module,
      Provider<SensorManager> sensorManagerProvider, Provider<NoiseFilter> noiseFilterProvider,
      Provider<RotationMatrixComputer> rotationMatrixComputerProvider,
      Provider<OrientationComputer> orientationComputerProvider) {
    return new DataModule_ProvideCompassInteractorFactory(module, sensorManagerProvider, noiseFilterProvider, rotationMatrixComputerProvider, orientationComputerProvider);
  }

  public static CompassInteractor proxyProvideCompassInteractor(DataModule instance,
      SensorManager sensorManager, NoiseFilter noiseFilter,
      RotationMatrixComputer rotationMatrixComputer,
      OrientationComputer orientationComputer) {
    // The module's result is returned only if it is non-null; otherwise Preconditions throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCompassInteractor(sensorManager, noiseFilter, rotationMatrixComputer, orientationComputer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
