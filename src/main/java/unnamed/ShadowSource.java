/*
 * Supplies a ShadowShape through its single method, shadowShape.
 */
package unnamed;

public interface ShadowSource {
    ShadowShape shadowShape();
}
