/*
 * Requests the app config through SystemApi.init, unwraps it into AppConfig with
 * ResponseTransformer, and saves it to ConfigManager only on success.
 */
package app.core.data.api;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.SystemApi;
import app.core.data.local.model.AppConfig;
import app.http.rx.ResponseTransformer;
import config.ConfigManager;
import io.reactivex.Single;

/**
 * 应用配置的请求：取到的配置存进 ConfigManager
 */
public class ConfigService {

    /**
     * Nothing is sent until the Single is subscribed.
     */
    public static Single<AppConfig> requestAppConfig() {
        return ApiGenerator.createService(SystemApi.class)
                .init()
                .compose(ResponseTransformer.<AppConfig>getInstance(AppConfig.class))
                .doOnSuccess(ConfigManager.getInstance()::saveConfig);
    }
}
