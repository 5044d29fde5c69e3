/*
 * Module-internal constants for the auth endpoint paths, a login source value and a log tag,
 * compiled into the JVM class AuthApiKt.
 */
@file:JvmName("AuthApiKt")

package ai.mainfunc.terminal.auth

internal const val PATH_ANDROID_GOOGLE = "/api/auth/android_app_google"

internal const val PATH_ADB2C_LOGIN = "/api/login"

internal const val ADB2C_FROM = "terminal_android"

internal const val PATH_ADB2C_EXCHANGE = "/api/auth"

internal const val PATH_IS_LOGIN = "/api/is_login"

internal const val LOG_TAG = "Terminal.AuthApi"
