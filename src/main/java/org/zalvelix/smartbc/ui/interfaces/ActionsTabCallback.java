/*
 * Actions tab events, each tagged with an int type: choose by QR, choose from all, define a
 * location, content loaded.
 */
package org.zalvelix.smartbc.ui.interfaces;

import org.zalvelix.common.model.location.Location;

public interface ActionsTabCallback {
    void onSelectWithQr(int mntsType);

    void onSelectFromAll(int mntsType);

    void onDefineLocation(Location location, int mntsType);

    void onTabContentLoaded(int mntsType);
}
