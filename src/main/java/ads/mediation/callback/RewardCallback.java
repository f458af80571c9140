package ads.mediation.callback;

/**
 * What the reward video loaders report to the screen that plays it.
 */
public interface RewardCallback {
    void showError(int code, String msg);

    void showAd();

    /**
     * Carries the show id and price details of one reward.
     */
    void recordReward(String showId, double cpm, String precision, int firmId, String customExtra);

    void onVideoStart();

    void onClicked();

    void finish();
}
