package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric kit type (Fabric is not served here): a kit that Fabric.with can start.
 */
public abstract class Kit {
}
