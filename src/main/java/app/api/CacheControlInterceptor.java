package app.api;

import I4.B_2;
import I4.J_2;
import I4.K_2;
import I4.O_2;
import I4.P_2;
import I4.Q_2;

import java.io.IOException;

/**
 * Interceptor whose job is picked by {@link #mode}:
 * <ul>
 *   <li>0 – adds the Accept, Authorization and Content-Type request headers;</li>
 *   <li>1 – offline fallback: a GET without Authorization that fails on the
 *       network is retried allowing a cached copy up to one day old;</li>
 *   <li>other – network interceptor that sets Cache-Control on GET responses:
 *       public catalog GETs are cached briefly, personalised GETs never.</li>
 * </ul>
 */
public final class CacheControlInterceptor implements B_2 {

    /**
     * Fixed at construction. ApiClient adds mode 0 and mode 1 as application interceptors, in that
     * order, and mode 2 as a network interceptor.
     */
    public final int mode;

    public CacheControlInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Q_2 a(N4.g_2 chain) throws IOException {
        switch (mode) {
            case 0: {
                K_2 original = chain.e;
                J_2 builder = original.a();
                builder.b("Accept", "application/json");
                String token;
                if (ApiClient.sessionManager != null) {
                    token = ApiClient.sessionManager.getAuthToken();
                } else {
                    token = null;
                }
                // An empty token is treated like no token, so a bare "Bearer " header is never
                // sent.
                if (token != null && !token.isEmpty()) {
                    builder.b("Authorization", "Bearer ".concat(token));
                }
                O_2 body = original.d;
                // Keeps the body's own content type, such as multipart or form-encoded. Only
                // requests with no body, or a body without a type, get application/json.
                if (body != null && body.contentType() != null) {
                    builder.b("Content-Type", original.d.contentType().toString());
                } else {
                    builder.b("Content-Type", "application/json");
                }
                return chain.b(builder.a());
            }
            case 1: {
                K_2 original = chain.e;
                Q_2 response;
                // Only GETs without a token get the offline retry. Requests that carry a token,
                // and all non-GETs, fail normally on network errors.
                if ("GET".equalsIgnoreCase(original.b) && original.c.get("Authorization") == null) {
                    try {
                        response = chain.b(original);
                    } catch (IOException e) {
                        // Network unavailable: accept a stale cached copy
                        J_2 builder = original.a();
                        // 86400 s = 24 h, the staleness a cached copy may have and still be
                        // served.
                        builder.b("Cache-Control", "public, max-stale=86400");
                        response = chain.b(builder.a());
                    }
                } else {
                    response = chain.b(original);
                }
                return response;
            }
            default: {
                K_2 original = chain.e;
                Q_2 response = chain.b(original);

                String method = original.b;
                boolean isGet = "GET".equalsIgnoreCase(method);

                // Personalised GET = any GET carrying the Authorization header, OR
                // one of the store / product endpoints listed below.
                boolean hasAuth = original.c.get("Authorization") != null;
                // This is a substring match on the whole URL, so "get_products" also matches any
                // path or query that contains it.
                String urlStr = original.a.toString();
                boolean isPersonalisedEndpoint =
                        urlStr.contains("get_store_categories")
                        || urlStr.contains("get_store_home")
                        || urlStr.contains("get_store_products")
                        || urlStr.contains("get_products")
                        || urlStr.contains("get_product_detail");

                // Non-GET responses pass through without any header change.
                if (isGet && !hasAuth && !isPersonalisedEndpoint) {
                    // Public catalog GET — safe to cache briefly
                    P_2 builder = response.j();
                    // 120 s = 2 min. Vary: Authorization keeps a cached anonymous response from
                    // answering a request that carries a token.
                    builder.c("Cache-Control", "public, max-age=120");
                    builder.c("Vary", "Authorization");
                    response = builder.a();
                } else if (isGet && (hasAuth || isPersonalisedEndpoint)) {
                    // Personalised GET → never cache
                    P_2 builder = response.j();
                    builder.c("Cache-Control", "no-cache, no-store");
                    response = builder.a();
                }

                return response;
            }
        }
    }
}
