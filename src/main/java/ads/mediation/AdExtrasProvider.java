package ads.mediation;

import java.util.Map;

/**
 * Extra parameters handed to an ad platform with each reward request.
 */
public interface AdExtrasProvider {
    /**
     * Called per platform, so each platform can get its own extras.
     */
    Map<String, String> getExtras(AdPlatform platform);
}
