/*
 * Resetter that empties a pooled list; the object must be a List.
 */
package pool.factory;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter
{
    @Override
    public void reset(@NonNull Object object)
    {
        ((List) object).clear();
    }
}
