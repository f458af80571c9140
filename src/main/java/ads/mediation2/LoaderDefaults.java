package ads.mediation2;

/**
 * Shared defaults of ImageStreamLoader.
 */
public class LoaderDefaults {
}
