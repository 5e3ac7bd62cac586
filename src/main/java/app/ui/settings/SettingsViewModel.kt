// The settings screen of UiHelpers.kt (SettingsScreen) names its view model and states so; they are the settings
// route's own (app.session), one screen under two names.
package app.ui.settings

typealias SettingsViewModel = app.session.SupportViewModel
typealias ProfileFormState = app.session.PublicProfileUi
typealias CodeLinkState = app.session.TransferUiState
typealias SupportFormState = app.session.SupportUiState
typealias DeleteAccountState = app.session.DangerUiState
