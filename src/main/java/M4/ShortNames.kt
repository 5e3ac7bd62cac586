// Short names that the recovered lobby menus use.
package M4

/** An entry of the country dropdown: its click handler (ClickHandler kind 2) reads it as a CountryOption. */
typealias LobbyEntry = app.duel2.CountryOption
