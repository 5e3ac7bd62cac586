// Short names that the recovered lobby menus use.
package M4

/** An entry of the country dropdown: its click handler (ClickHandler kind 2) reads it as a CountryItem. */
typealias LobbyEntry = app.ui.country.CountryItem
