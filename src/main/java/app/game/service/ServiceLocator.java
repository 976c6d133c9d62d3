/*
 * Abstract service locator for the game. createService builds a new service for each of five
 * string keys and passes any other key to PortalServices. The typed getters cast getService
 * results for three of those keys. Each cast holds only while its key still maps to that class in
 * createService, for example "sl.jg" to PlayService.
 */
package app.game.service;

import app.core2.ActivityHost;
import app.core2.Service;
import app.core2.SettingsBase;
import app.portal.ui.PortalServices;

public abstract class ServiceLocator extends PortalServices
{
    @Override
    public abstract GameSession getPortalSession();

    public abstract LobbyTypeController getState();

    public ServiceLocator(ActivityHost activity)
    {
        super(activity);
    }

    public final PlayService getPlayService()
    {
        PlayService t = (PlayService) getService("sl.jg");
        return t;
    }

    public final SoundPlayer getSoundPlayer()
    {
        return (SoundPlayer) getService("sl.de");
    }

    @Override
    public SettingsBase getSettings()
    {
        PlaySettings t = (PlaySettings) getService("sl.sg");
        return t;
    }

    @Override public Service createService(String serviceName)
    {
        switch(serviceName) {
            case "sl.sg": return new PlaySettings();
            case "sl.de": return new SoundPlayer();
            case "sl.fp": return new FontProvider();
            case "sl.o": return new OptionsController();
            case "sl.jg": return new PlayService();
        }
        return super.createService(serviceName);
    }
}
