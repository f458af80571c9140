package app.device;

public class LineUtil {

    /**
     * Default line separator.
     */
    public final static String lineSeparator = System.getProperty("line.separator");

    public static class CommandResult {
        /**
         * The errorOutput argument is accepted but not stored.
         */
        public CommandResult(int exitCode, String text, String errorOutput) {
            super();
            this.exitCode = exitCode;
            this.text = text;
        }

        public int exitCode;
        public String text;
    }



}
