/*
 * Links a CoinRewardDialog to the CoinRewardManager that owns the claim, so ad and server
 * callbacks can reach it.
 */
package app.ads.manager;

import app.quiz.answer.CoinRewardDialog;

public class RewardDialogCallback implements CoinRewardDialog.DialogCallback {
    public final CoinRewardManager controller;

    public RewardDialogCallback(CoinRewardManager controller) {
        this.controller = controller;
    }
}
