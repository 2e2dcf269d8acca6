/*
 * Single-method contract that reports an on/off state through isEnabled.
 */
package app.auth

public interface EnabledFlag {
    public abstract fun isEnabled(): Boolean
}
