// Stand-in for GroMore's RewardItem (ad service, not served): the reward a slot names.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public final String rewardName;
    public final int amount;

    public RewardItem(String rewardName, int amount) { this.rewardName = rewardName; this.amount = amount; }
}
