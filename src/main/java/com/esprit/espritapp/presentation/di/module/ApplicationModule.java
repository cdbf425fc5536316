/*
 * Declares how the application-wide graph builds its long-lived services from the App given to the
 * constructor and from dependencies the graph passes in as method parameters. Each @Provides
 * method here is marked @Singleton. The App is exposed as the graph's Context, and many of the
 * other providers take that Context as a parameter. Some providers chain through the graph:
 * Analytics is a WebtrekkContext that ActivityNavigator then receives, and the Picasso instance
 * feeds ImageLoader. The deeplink provider is the only one that does real work: it reads a JSON
 * asset and parses it with a Gson that has a custom deserializer for deeplink entries.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.image.PicassoImageLoader;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.data.service.GCMRegistrationServiceImpl;
import com.esprit.espritapp.data.service.LocationService;
import com.esprit.espritapp.data.service.LocationServiceImpl;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.data.tracking.WebtrekkContext;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.GCMRegistrationService;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.qualifier.CategoryCache;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.model.DeeplinkConfig;
import com.esprit.espritapp.services.InitializationServiceImpl;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Singleton;

/**
 * A module to wrap the Application state and expose it to the graph.
 */
@Module
public class ApplicationModule {

    /**
     * The application object, kept for the module's whole lifetime and handed out as the Context
     * binding.
     */
    private final App mApplication;

    public ApplicationModule(App application) {
        mApplication = application;
    }

    /**
     * Because the Context returned is the App itself, singletons built from it do not keep an
     * activity alive.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mApplication;
    }

    /**
     * Built only from the secured preferences the graph supplies; unlike most providers here it
     * takes no Context.
     */
    @Provides
    @Singleton
    SpecialsService provideSpecialsService(EspritSecuredPrefs espritSecuredPrefs) {
        return new SpecialsService(espritSecuredPrefs);
    }

    @Provides
    @Singleton
    LocationService provideLocationService(Context context) {
        return new LocationServiceImpl(context);
    }

    @Provides
    @Singleton
    InitializationService provideInitializationService(Context context,
                                                       ContentRepository contentRepository,
                                                       BannerRepository bannerRepository,
                                                       StoriesNavigationTree storiesNavigationTree,
                                                       @CategoryCache CacheMapService<Long, Category> categoryCache) {
        return new InitializationServiceImpl(
                context,
                contentRepository,
                bannerRepository,
                storiesNavigationTree,
                categoryCache);
    }

    @Provides
    @Singleton
    AccengageTaggingUtility provideAccengageTaggingUtility(Context context, UserStorage userStorage) {
        return new AccengageTaggingUtility(context, userStorage);
    }

    @Provides
    @Singleton
    Analytics provideAnalytics(UserRepository userRepository,
                               AppDefaultsRepository appDefaultsRepository,
                               TrackingRepository trackingRepository) {

        return new WebtrekkContext(userRepository, appDefaultsRepository, trackingRepository);
    }


    /**
     * Receives the Analytics binding from provideAnalytics, which is a WebtrekkContext.
     */
    @Provides
    @Singleton
    ActivityNavigator provideActivityNavigator(UserRepository userRepository,
                                               LocaleStorage localeStorage,
                                               Analytics analytics) {
        return new ActivityNavigator(userRepository, localeStorage, analytics);
    }


    /**
     * Turns the deeplink JSON asset into a DeeplinkConfig and wraps it in a DeeplinkManager.
     */
    @Provides
    @Singleton
    DeeplinkManager provideDeeplinkManager(Context context) {
        // The deserializer must be registered before create(), because a built Gson only uses the
        // adapters present at that moment.
        GsonBuilder deeplinkDeserializerBuilder = new GsonBuilder();
        deeplinkDeserializerBuilder.registerTypeAdapter(DeeplinkManager.Deeplink.class,
                new DeeplinkManager.DeeplinkDeserializer());

        // getDeeplinkJson is called directly instead of being injected, so this reads the asset
        // itself, separately from any read made for the String binding.
        return new DeeplinkManager(deeplinkDeserializerBuilder.create()
                .fromJson(getDeeplinkJson(context), DeeplinkConfig.class));
    }

    /**
     * Also exposed to the graph as an unqualified singleton String, so a plain String injected
     * from this graph is the deeplink JSON text.
     */
    @Provides
    @Singleton
    String getDeeplinkJson(Context context) {
        InputStream stream = null;
        try {
            // Opens the file from the app's assets; a missing file throws IOException and ends in
            // the catch below.
            stream = context.getResources().getAssets().open("deeplink_config.json");
            // The buffer is sized from available(), the byte count the stream reports it can give
            // without blocking, and is then filled by one read call.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer, 0, buffer.length);
            // The bytes are decoded with the platform's default charset.
            return new String(buffer);
        } catch (IOException e) {
            // A read failure returns null instead of passing the exception on.
            return null;
        } finally {
            // Closes the stream whether the read worked or not. The field stays null if open()
            // itself failed, and a close failure is ignored so it cannot replace the value being
            // returned.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Provides
    @Singleton
    Picasso providesPicasso(Context context) {
        // Picasso is built over the injected Context with logging turned off; as a singleton, one
        // instance backs the ImageLoader below.
        return new Picasso.Builder(context).loggingEnabled(false).build();
    }

    /**
     * Wraps the singleton Picasso in the app's own ImageLoader type, so callers depend on that
     * type rather than on Picasso.
     */
    @Provides
    @Singleton
    ImageLoader getImageLoader(Picasso picasso) {
        return new PicassoImageLoader(picasso);
    }

    @Provides
    @Singleton
    PictureParameterProvider providePictureParameterProvider(Context context) {
        // The url_density string resource is read from the Context here and handed to the provider
        // when it is built.
        return new PictureParameterProvider(context.getString(R.string.url_density));
    }

    @Provides
    @Singleton
    GCMRegistrationService provideGCMRegistrationService(Context context) {
        return new GCMRegistrationServiceImpl(context);
    }
}
