package app.screen;

import com.lordemex.clann.evaporate.WithdrawalView;
import com.elvalia.industrializations.view.WithdrawActivity;

/**
 * Amount-pick listener of WithdrawalView: the picked amount goes to its activity's selectedBean.
 */
public class WithdrawPresenter implements WithdrawalView.MoneyClickListener {
    public final WithdrawActivity activity;

    public WithdrawPresenter(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }
}
