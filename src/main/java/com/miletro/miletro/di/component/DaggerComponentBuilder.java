/*
 * Implements AppComponent by wiring one lazily created, cached object for each getter. Builder
 * collects the two modules, and build() passes itself to the private constructor. The
 * constructor's initialize step wraps each module method in DoubleCheck, so each one runs at most
 * once per component instance, on the first get(). The objects form a chain: Context and
 * OkHttpClient feed Retrofit; Retrofit feeds ApiService, RetrofitHelper and DownloadApis; and
 * ApiService feeds DataManager. So the first getDataManager() builds everything except the helper
 * and the download APIs.
 */
package com.miletro.miletro.di.component;

import android.content.Context;

import com.miletro.miletro.di.module.AppModule;
import com.miletro.miletro.di.module.HttpModule;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.RetrofitHelper;
import com.miletro.miletro.model.http.api.ApiService;
import com.miletro.miletro.model.http.api.DownloadApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerComponentBuilder implements AppComponent {
  /**
   * Each provider field is assigned once in initialize. The factories read the other fields only
   * inside get(), and nothing calls get() during initialize, so the order of assignment below does
   * not matter.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<DownloadApis> provideDownloadApisProvider;

  private DaggerComponentBuilder(Builder builder) {
    // The assert is checked only when assertions are enabled. build() is the only caller and
    // always passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call. Calling build() twice yields two components with separate
   * caches, and so two OkHttpClients and two DataManagers.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // checkNotNull turns a null from the module into a NullPointerException with this message at
    // the first get(), not at build() time.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            new Factory<Context>() {
              @Override
              public Context get() {
                return Preconditions.checkNotNull(
                    builder.appModule.provideApplicationContext(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            new Factory<OkHttpClient>() {
              @Override
              public OkHttpClient get() {
                return Preconditions.checkNotNull(
                    builder.httpModule.provideOkHttpClient(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                // Reading Context and OkHttpClient through their providers reuses the cached
                // instances. Calling the module methods directly here would build a second client.
                return Preconditions.checkNotNull(
                    builder.httpModule.provideRetrofit(
                        provideApplicationContextProvider.get(), provideOkHttpClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            new Factory<ApiService>() {
              @Override
              public ApiService get() {
                return Preconditions.checkNotNull(
                    builder.httpModule.provideApiService(provideRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.dataManagerProvider =
        DoubleCheck.provider(
            new Factory<DataManager>() {
              @Override
              public DataManager get() {
                // DataManager is created with new rather than through a module method, so no null
                // check applies. It receives the same cached ApiService that getApiService()
                // returns.
                return new DataManager(provideApiServiceProvider.get());
              }
            });

    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(
            new Factory<RetrofitHelper>() {
              @Override
              public RetrofitHelper get() {
                // RetrofitHelper, DownloadApis and ApiService all come from the one cached
                // Retrofit, so they share its base url, converters and OkHttpClient.
                return Preconditions.checkNotNull(
                    builder.httpModule.provideRetrofitHelper(provideRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideDownloadApisProvider =
        DoubleCheck.provider(
            new Factory<DownloadApis>() {
              @Override
              public DownloadApis get() {
                return Preconditions.checkNotNull(
                    builder.httpModule.provideDownloadApis(provideRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
  }

  @Override
  public Context getContext() {
    // Every getter returns the same instance on each call for the life of this component.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public DownloadApis getDownloadApis() {
    return provideDownloadApisProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule has no default because the application object must be supplied, so building
      // without it fails at once with IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        // HttpModule needs no arguments, so a default one is created when none was set.
        this.httpModule = new HttpModule();
      }
      return new DaggerComponentBuilder(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, before build() runs its own checks.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
