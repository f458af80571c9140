/*
 * Plain data holder for an ad result; toString prints every field for logging.
 */
package ads.mediation;

public class AdResult {
    public boolean isReward;
    public double cpm;
    public String precision;
    public int firmId;
    public AdPlatform platform;
    public String customExtra;
    public String showId;

    /**
     * The interstitial loader passes true here when its ad is closed, so the result counts as
     * earned.
     */
    public AdResult(boolean isReward) {
        this.isReward = isReward;
    }

    public AdResult() {

    }

    @Override
    public String toString() {
        return "Result{" +
                "isReward=" + isReward +
                ", cpm=" + cpm +
                ", precision='" + precision + '\'' +
                ", abn_firmId=" + firmId +
                ", mPlatform=" + platform +
                ", customExtra=" + customExtra +
                ", showId=" + showId +
                '}';
    }
}
