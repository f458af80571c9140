/*
 * Factory that makes a new empty ArrayList on each pool miss.
 */
package pool.factory;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory
{
    @Override
    @NonNull
    public Object create()
    {
        return new ArrayList<>();
    }
}
