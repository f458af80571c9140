/*
 * Holds a fixed, shared array of six integer identifiers.
 */
package app.ads;

public final class IconIds {

    public static final int[] icons = {2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509};
}
