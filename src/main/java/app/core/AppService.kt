package app.core

/** The container's first singleton binding (ProviderFactory kind 0, index 0); nothing reads it yet. */
class AppService
