/*
 * Adds domain, language and app-version headers to every request that passes through the OkHttp
 * chain, plus a debug flag while debug mode is on.
 */
package london.secondscreen.api.interceptors;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainInterceptor implements Interceptor {
    private final String mDomainId;
    private final String mVersion = "Android 3.98.4031";
    /**
     * The language is read once, when the interceptor is built, so a later locale change does not
     * reach app-lang.
     */
    private final String mLang = Locale.getDefault().getLanguage();
    private boolean mDebugMode;

    public DomainInterceptor(String domainId) {
        this(domainId, false);
    }

    public DomainInterceptor(String domainId, boolean debugMode) {
        mDomainId = domainId;
        mDebugMode = debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a header of the same name already on the request stays alongside
        // the new one; header replaces any existing User-Agent.
        Request.Builder builder = chain.request()
                .newBuilder()
                .addHeader("domain_id", mDomainId)
                .addHeader("domain", mDomainId)
                .addHeader("app-lang", mLang)
                .addHeader("app-version", mVersion)
                .header("User-Agent", "okhttp london.secondscreen.nottinghill");
        // The flag is checked on each request, so setDebugMode takes effect for requests sent
        // after the call.
        if (mDebugMode) {
            builder.addHeader("debugMode", "true");
        }
        return chain.proceed(builder.build());
    }
}
