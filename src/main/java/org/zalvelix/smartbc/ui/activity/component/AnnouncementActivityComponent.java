/*
 * Declares injection of dependencies into an AnnouncementActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;

public interface AnnouncementActivityComponent {

    void inject(AnnouncementActivity announcementActivity);

}
