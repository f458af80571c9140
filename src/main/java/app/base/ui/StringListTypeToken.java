/*
 * Gson type token that captures the generic type List<String> for reading JSON string arrays.
 */
package app.base.ui;

import com.google.gson.reflect.TypeToken;
import com.lordemex.clann.evaporate.FeedbackSelectActivity;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {

    public StringListTypeToken(FeedbackSelectActivity checkActivity) {

    }

}
