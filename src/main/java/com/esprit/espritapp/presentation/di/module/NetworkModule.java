/*
 * Wires the app's HTTP stack for injection: it builds OkHttp clients with disk caches,
 * interceptors, a cookie store and certificate pins, wraps them in Retrofit instances told apart
 * by qualifier, and turns those into the service objects the rest of the app calls. Data takes
 * this path: Gson feeds GsonConverterFactory, which feeds an AnnotatedConverterFactory, which
 * feeds a Retrofit, which creates an API interface that a service wraps. The ApiDefault, ApiOAuth,
 * ApiCheckout and ApiOldAAS qualifiers pick which client and converter set each chain receives,
 * and the single ApiArvato client is shared by both the OAuth and checkout Retrofits. Every
 * provider is @Singleton, so each object is built once per component, and each base URL goes
 * through DevSettings.getBackendUrl with a built-in default.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.esprit.espritapp.data.model.entity.EspritExceptionEntity;
import com.esprit.espritapp.data.network.AddRecIdInterceptor;
import com.esprit.espritapp.data.network.AnnotatedConverterFactory;
import com.esprit.espritapp.data.network.BitmapConverterFactory;
import com.esprit.espritapp.data.network.CacheInterceptor;
import com.esprit.espritapp.data.network.ClientIdInterceptor;
import com.esprit.espritapp.data.network.CsvLocaleData;
import com.esprit.espritapp.data.network.EspritErrorChecker;
import com.esprit.espritapp.data.network.Image;
import com.esprit.espritapp.data.network.Json;
import com.esprit.espritapp.data.network.LocaleDataConverterFactory;
import com.esprit.espritapp.data.network.OldApi;
import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.network.RestApi;
import com.esprit.espritapp.data.network.RestApiArvato;
import com.esprit.espritapp.data.network.RestApiArvatoOAuth;
import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.network.Xml;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.presentation.di.qualifier.ApiArvato;
import com.esprit.espritapp.presentation.di.qualifier.ApiCheckout;
import com.esprit.espritapp.presentation.di.qualifier.ApiDefault;
import com.esprit.espritapp.presentation.di.qualifier.ApiOAuth;
import com.esprit.espritapp.presentation.di.qualifier.ApiOldAAS;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Provides networking related objects.
 */
@dagger.Module
public class NetworkModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, applied separately to the default and AAS disk caches,
     * so together they can hold about 20 MiB.
     */
    private final static long CACHE_SIZE = 10 * 1024 * 1024;  // 10 mb to be used for cache

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // One singleton interceptor is shared by all three OkHttp clients, so raising this level
        // turns on logging for every client at once.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @Provides
    @Singleton
    ClientIdInterceptor provideClientIdInterceptor() {
        return new ClientIdInterceptor();
    }

    @Provides
    @Singleton
    AddRecIdInterceptor provideRecommendationsContextIdInterceptor(UserRepository userRepository) {
        // Takes UserRepository so that requests on the default client, the only client this
        // interceptor is added to, can draw on user state.
        return new AddRecIdInterceptor(userRepository);
    }

    @Provides
    @Singleton
    CacheInterceptor providesCacheInterceptor() {
        return new CacheInterceptor();
    }

    @Provides
    @Singleton
    EspritErrorChecker providesBasketErrorChecker(@ApiDefault Retrofit retrofit) {
        // The lambda implements Annotation's single abstract method, annotationType(), and yields
        // Json.class, the key that providesAnnotatedConverterFactory maps to the Gson converter
        // factory. Error bodies are therefore read with the same converter setup as normal
        // ApiDefault responses.
        Converter<ResponseBody, EspritExceptionEntity> converter = retrofit.responseBodyConverter(
                EspritExceptionEntity.class, new Annotation[]{() -> Json.class});
        return new EspritErrorChecker(converter);
    }

    @Provides
    @Singleton
    RestApiService provideRestApi(
            @ApiDefault Retrofit retrofit,
            UserRepository userRepository,
            OAuthRepository oAuthRepository,
            EspritErrorChecker espritErrorChecker) {
        // Retrofit.create returns a dynamic proxy for RestApi, bound to the default base URL and
        // the pinned, cached default client.
        RestApi restApi = retrofit.create(RestApi.class);
        return new RestApiService(restApi, userRepository, oAuthRepository, espritErrorChecker);
    }

    @Provides
    @Singleton
    RestApiArvatoService provideRestApiArvatoService(
            @ApiOAuth Retrofit oAuthRetrofit,
            @ApiCheckout Retrofit retrofitCheckout,
            UserRepository userRepository) {

        // The OAuth and checkout interfaces come from two Retrofits with different base URLs that
        // share the one ApiArvato OkHttpClient, so they also share its connection pool and pin.
        RestApiArvatoOAuth restApiArvatoOAuth = oAuthRetrofit.create(RestApiArvatoOAuth.class);
        RestApiArvato restApiArvato = retrofitCheckout.create(RestApiArvato.class);

        return new RestApiArvatoService(restApiArvatoOAuth, restApiArvato, userRepository);
    }

    @Provides
    @Singleton
    OldApiService provideOldApi(@ApiOldAAS Retrofit retrofit) {
        // The legacy interface uses the AAS Retrofit, and therefore the client that carries the
        // WebView cookie jar and the XML and CSV converters.
        OldApi oldApi = retrofit.create(OldApi.class);
        return new OldApiService(oldApi);
    }


    @Provides
    @Singleton
    @ApiDefault
    OkHttpClient providesOkHttpClient(
            HttpLoggingInterceptor loggingInterceptor,
            Context context,
            AddRecIdInterceptor addRecIdInterceptor,
            ClientIdInterceptor clientIdInterceptor) {

        // The directory name differs from the AAS cache's, because OkHttp expects only one Cache
        // instance per directory.
        final Cache cache = new Cache(new File(context.getCacheDir(), "ok-http-cache"), CACHE_SIZE);

        // Application interceptors run in the order they are added: AddRecIdInterceptor sees the
        // request first, then logging, then ClientIdInterceptor. Logging therefore shows changes
        // made by the first but not by the last.
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(addRecIdInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(clientIdInterceptor);

        // add certificate pinning for the default endpoint
        final Uri uri = Uri.parse("https://adapter.backend.example/adapter/");

        // All five pins apply to the host parsed from the hard-coded URL, and a handshake passes
        // if any one of them matches a certificate in the server's chain. If DevSettings points
        // the base URL at another host, none of these pins apply to it.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(uri.getHost(), "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                .add(uri.getHost(), "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                .add(uri.getHost(), "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                .add(uri.getHost(), "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                .add(uri.getHost(), "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                .build();

        okHttpClientBuilder.certificatePinner(certificatePinner);

        return okHttpClientBuilder.build();
    }


    @Provides
    @Singleton
    @ApiArvato
    OkHttpClient providesOkHttpClientArvato(HttpLoggingInterceptor loggingInterceptor) {

        // This client has no disk cache and no app interceptors, only the shared logging one, so
        // OAuth and checkout responses are never stored by OkHttp.
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);

        // add certificate pinning
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("*.shop.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .build();
        // In OkHttp a "*." pattern matches exactly one subdomain label, which covers both
        // app.shop.example and api.shop.example, the default hosts of the two Retrofits that use
        // this client.
        okHttpClientBuilder.certificatePinner(certificatePinner);

        return okHttpClientBuilder.build();
    }

    @Provides
    @Singleton
    @ApiOldAAS
    OkHttpClient providesOkHttpClientAAS(
            HttpLoggingInterceptor loggingInterceptor,
            CacheInterceptor cacheInterceptor,
            Context context,
            @ApiOldAAS CookieJar cookieJar) {

        // Uses the same size limit as the default cache but its own directory, so evicting entries
        // in one cache never touches the other.
        final Cache cache = new Cache(new File(context.getCacheDir(), "ok-http-cache-AAS"), CACHE_SIZE);

        // CacheInterceptor is added after logging, so the log shows requests before that
        // interceptor changes them.
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cacheInterceptor);

        return okHttpClientBuilder.build();
    }

    @Provides
    @Singleton
    @ApiOldAAS
    CookieJar provideCookieJar() {
        // Backs OkHttp's cookies with the system WebView CookieManager, so cookies from AAS
        // responses are shared with WebViews in the app, and the reverse.
        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                final CookieManager cookieManager = CookieManager.getInstance();
                for (Cookie cookie : cookies) {
                    // Each cookie is written in its Set-Cookie text form under the full request
                    // URL, and CookieManager files it by that URL.
                    cookieManager.setCookie(url.toString(), cookie.toString());
                }
                // flush() writes the in-memory cookies to persistent storage, so they survive a
                // process restart.
                cookieManager.flush();
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                final CookieManager cookieManager = CookieManager.getInstance();

                // CookieManager returns every matching cookie as one "name=value; name2=value2"
                // string, or null when there are none.
                String cookieString = cookieManager.getCookie(url.toString());
                if (cookieString != null && !cookieString.isEmpty()) {
                    // For example, "a=1; b=2" splits into "a=1" and " b=2"; the attributes such as
                    // path and expiry are not part of this string.
                    String[] cookieStrings = cookieString.split(";");
                    List<Cookie> cookies = new ArrayList<>(cookieStrings.length);
                    for (String cookiePart : cookieStrings) {
                        // Parts without "=" cannot form a name/value pair, so they are skipped
                        // rather than passed to Cookie.parse.
                        if (cookiePart != null && cookiePart.contains("=")) {
                            cookies.add(Cookie.parse(url, cookiePart));
                        }
                    }

                    return cookies;

                }
                // Both a null and an empty cookie string end here, so OkHttp always receives a
                // list, never null.
                return Collections.emptyList();
            }
        };

    }

    @Provides
    @Singleton
    Gson providesGson() {
        // A Gson with default settings; it is the one instance used by the single
        // GsonConverterFactory that both annotated factories share.
        return new GsonBuilder()
                .create();
    }

    @Provides
    @Singleton
    @ApiDefault
    Retrofit createRetrofitInstance(
            @ApiDefault OkHttpClient client,
            @ApiDefault AnnotatedConverterFactory annotatedConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {

        // getBackendUrl takes the production URL as its default; the result is used as Retrofit's
        // base URL.
        return new Retrofit.Builder()
                .baseUrl(DevSettings.getDevSettings().getBackendUrl("https://adapter.backend.example/adapter/"))
                .addConverterFactory(annotatedConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    @ApiOAuth
    Retrofit createRetrofitInstanceOAuth(
            @ApiArvato OkHttpClient client,
            @ApiDefault AnnotatedConverterFactory converter,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {

        // Shares the ApiDefault converter set, Json and Image, with the checkout Retrofit, while
        // requests go through the ApiArvato pinned client.
        return new Retrofit.Builder()
                .baseUrl(DevSettings.getDevSettings().getBackendUrl("https://app.shop.example/oauthv2/"))
                .addConverterFactory(converter)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    @ApiCheckout
    Retrofit createRetrofitInstanceCheckout(
            @ApiArvato OkHttpClient client,
            @ApiDefault AnnotatedConverterFactory converter,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {

        // Same client and converters as the OAuth Retrofit; only the base URL differs.
        return new Retrofit.Builder()
                .baseUrl(DevSettings.getDevSettings().getBackendUrl("https://api.shop.example/"))
                .addConverterFactory(converter)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build();
    }

    // Old AAS stuff

    @Provides
    @Singleton
    @ApiOldAAS
    Retrofit createRetrofitInstanceAAS(
            @ApiOldAAS OkHttpClient client,
            @ApiOldAAS AnnotatedConverterFactory annotatedConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {

        // The one Retrofit that uses the ApiOldAAS converter set, so its endpoints can declare Xml
        // or CsvLocaleData responses.
        return new Retrofit.Builder()
                .baseUrl(DevSettings.getDevSettings().getBackendUrl("https://www.legacy-service.example/aasV4/index.php/"))
                .addConverterFactory(annotatedConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    @ApiDefault
    AnnotatedConverterFactory providesAnnotatedConverterFactory(
            GsonConverterFactory gsonConverterFactory,
            BitmapConverterFactory bitmapConverterFactory) {

        // Maps annotation types to converter factories: Json goes to Gson and Image goes to bitmap
        // decoding. There is no Xml or CsvLocaleData entry in this set.
        return new AnnotatedConverterFactory.Builder()
                .add(Json.class, gsonConverterFactory)
                .add(Image.class, bitmapConverterFactory)
                .build();
    }

    @Provides
    @Singleton
    @ApiOldAAS
    AnnotatedConverterFactory providesAnnotatedConverterFactoryAAS(
            GsonConverterFactory gsonConverterFactory,
            SimpleXmlConverterFactory simpleXmlConverterFactory,
            LocaleDataConverterFactory localeDataConverterFactory) {

        // The legacy set keeps Json and adds Xml and CsvLocaleData, but has no Image entry.
        return new AnnotatedConverterFactory.Builder()
                .add(Json.class, gsonConverterFactory)
                .add(Xml.class, simpleXmlConverterFactory)
                .add(CsvLocaleData.class, localeDataConverterFactory)
                .build();
    }

    @Provides
    @Singleton
    BitmapConverterFactory providesBitmapConverterFactory() {
        // Obtained through the Kotlin companion object's create().
        return BitmapConverterFactory.Companion.create();
    }

    @Provides
    @Singleton
    SimpleXmlConverterFactory providesXmlConverterFactory() {
        return SimpleXmlConverterFactory.create();
    }

    @Provides
    @Singleton
    GsonConverterFactory providesGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    LocaleDataConverterFactory providesLocaleDataConverterFactory(Context context) {
        return new LocaleDataConverterFactory(context, false);
    }

    @Provides
    @Singleton
    RxJava2CallAdapterFactory providesRxJava2CallAdapterFactory() {
        // Built with create(), which by RxJava2's rules runs calls synchronously on the thread
        // that subscribes; scheduling is left to the callers.
        return RxJava2CallAdapterFactory.create();
    }

}
