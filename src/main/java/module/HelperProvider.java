/*
 * A factory that returns a new, empty Helper on each call.
 */
package module;

public final class HelperProvider {
    public static Helper provideHelper() {
        return new Helper();
    }
}
