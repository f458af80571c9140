/*
 * Gson type token that keeps AdLogConfig's type for deserialization.
 */
package app.net.callback;

import com.elvalia.industrializations.bean.AdLogConfig;
import com.google.gson.reflect.TypeToken;

public class AdLogConfigType extends TypeToken<AdLogConfig> {
}
