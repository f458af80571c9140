package app.screen;

import com.lordemex.clann.evaporate.WithdrawalView;
import com.elvalia.industrializations.view.WithdrawActivity;

/**
 * Listener for withdrawal events that keeps only a reference to its owning activity.
 */
public class WithdrawPresenter implements WithdrawalView.OnWithdrawListener {
    public final WithdrawActivity activity;

    public WithdrawPresenter(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }
}
