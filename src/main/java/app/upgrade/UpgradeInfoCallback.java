/*
 * Passes the fetched UpgradeInfo to UpgradeManager.checkUpgrade, which opens the upgrade page only
 * when a download URL is present; failures are ignored, so no page is shown.
 */
package app.upgrade;

import app.ads.ApiCallback;

import com.elvalia.industrializations.bean.UpgradeInfo;

public class UpgradeInfoCallback implements ApiCallback {
    public final UpgradeManager manager;

    public UpgradeInfoCallback(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object object) {
        manager.checkUpgrade((UpgradeInfo) object);
    }

    @Override
    public void onFailure(int code, String message) {
        // do nothing.
    }
}
