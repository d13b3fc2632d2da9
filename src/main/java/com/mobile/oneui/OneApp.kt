package com.mobile.oneui

import app.di.BaseApplication

/**
 * The application: BaseApplication builds the DI graph and injects it on create.
 */
class OneApp : BaseApplication()
