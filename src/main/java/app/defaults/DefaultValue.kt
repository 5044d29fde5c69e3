package app.defaults

/** The marker value ProviderFactory kind 2 hands out where a default is meant. */
object DefaultValue
