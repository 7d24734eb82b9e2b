/*
 * Builds two ArtistAction instances at construction and exposes both as final fields: dataSource
 * over a new ParseContext, and fallbackSource over a new FallbackContext passed as a Factory.
 */
package app.inject;

import actions.ArtistAction;

import parsing.FallbackContext;
import parsing.ParseContext;

public final class Services implements Component {

    public final ArtistAction dataSource;
    public final ArtistAction fallbackSource;

    public Services() {
        ParseContext parseContext = new ParseContext();
        ArtistAction mainDataSource = new ArtistAction(parseContext);
        this.dataSource = mainDataSource;

        FallbackContext fallbackSource = new FallbackContext();
        ArtistAction fallback = new ArtistAction((Factory) fallbackSource);
        this.fallbackSource = fallback;
    }
}
