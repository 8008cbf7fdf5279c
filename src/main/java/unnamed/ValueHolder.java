/*
 * Exposes a held value and whether that value has been set.
 */
package unnamed;

public interface ValueHolder {
    Object getValue();

    boolean isSet();
}
