// Stand-in for Fabric's Kit: a service started by Fabric.with.
package io.fabric.sdk.android;

/**
 * A service Fabric starts for the process.
 */
public abstract class Kit {
}
