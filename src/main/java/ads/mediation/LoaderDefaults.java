package ads.mediation;

/**
 * Shared defaults of ImageStreamLoader.
 */
public class LoaderDefaults {
}
