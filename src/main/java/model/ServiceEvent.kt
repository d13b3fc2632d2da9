package model

/** The event type ServiceConnectedTask forwards: the same as SettingsUpdate. */
typealias ServiceEvent = SettingsUpdate
