package app.text;

/**
 * A StringBuilder holding the given parts.
 */
public class TextBuilder {
    /**
     * Parts are appended in order. No parts gives an empty builder, and a null part appends
     * "null".
     */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
