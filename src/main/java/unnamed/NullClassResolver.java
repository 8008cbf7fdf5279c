/*
 * Resolves every class to null, and can be serialized.
 */
package unnamed;

import java.io.Serializable;

public final class NullClassResolver implements ClassResolver, Serializable {
    @Override
    public final Class resolve(Class cls) {
        return null;
    }

}
