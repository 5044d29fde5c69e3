package app.context;

// P13 SCRATCH (not part of the app, listed in build/not-in-build.txt): the one member GskKeyApi
// calls, for P13's local checks.
public final class HostUtils {
    public static boolean isLoginResponse(int statusCode, String path, String body) {
        return LoginResponses.isLoginResponse(statusCode, path, body);
    }
}
