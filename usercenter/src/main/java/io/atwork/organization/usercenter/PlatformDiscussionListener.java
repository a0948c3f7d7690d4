/*
 * Turns organization and position events into discussion operations on PlatformDiscussionProvider.
 * A created or imported organization gets a discussion, an update resets its profile, and a
 * removal dismisses it. An employee joining or leaving a position is added to or removed from that
 * organization's discussion. Any other event type is ignored.
 */
package io.atwork.organization.usercenter;

import io.atwork.organization.spi.OrgEvent;
import io.atwork.organization.spi.OrgListener;
import io.atwork.organization.spi.PositionEvent;
import io.atwork.organization.spi.PositionListener;

public final class PlatformDiscussionListener implements OrgListener, PositionListener {
    private final PlatformDiscussionProvider provider;

    public PlatformDiscussionListener(PlatformDiscussionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onEvent(OrgEvent event) {
        switch (event.type()) {

            // Imported organizations are handled exactly like newly created ones, so both open a
            // discussion carrying the event's extra info.
            case CREATED:
            case IMPORTED: {
                provider.create(event.org(), event.moreInfo());
                break;
            }

            case UPDATED: {
                provider.resetProfile(event.org());
                break;
            }

            case REMOVED: {
                provider.dismiss(event.org());
                break;
            }

            default: break;
        }
    }

    @Override
    public void onEvent(PositionEvent event) {

        switch (event.type()) {
            case JOINED: {
                provider.join(event.org(), event.employee(), event.moreInfo());
                break;
            }

            case LEAVED: {
                provider.leave(event.org(), event.employee());
                break;
            }

            default: break;
        }
    }
}
