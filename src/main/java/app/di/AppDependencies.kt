package app.di

/** What ProviderFactory kind 11 builds: a fresh holder, nothing in it is read. */
class AppDependencies
