package app.device;

public class LineUtil {

    /**
     * Default line separator.
     */
    public final static String lineSeparator = System.getProperty("line.separator");

    public static class IndexedText {
        /**
         * The attributes argument is accepted but not stored.
         */
        public IndexedText(int position, String text, String attributes) {
            super();
            this.position = position;
            this.text = text;
        }

        public int position;
        public String text;
    }



}
