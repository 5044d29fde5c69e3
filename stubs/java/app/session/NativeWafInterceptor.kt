package app.session

// P13 SCRATCH (not part of the app, listed in build/not-in-build.txt): passes requests through,
// for P13's local checks until the real interceptor's chain (App cycle) lands.
class NativeWafInterceptor(private val enabled: Boolean) {
    fun intercept(request: okhttp3.Request, client: okhttp3.OkHttpClient): okhttp3.Request = request
}
