/*
 * Singleton that keeps the application configuration. The configuration is read from disk first
 * and then replaced by a download. init must run before getInstance, which otherwise throws
 * IllegalStateException. loadConfig reads the saved Config on a background thread, publishes it,
 * and then always requests a fresh one from ConfigService. When the download succeeds, the
 * countries are sorted, the data is replaced, the config is written back to disk and
 * AppConfigManager is reset.
 */
package com.selravik.kompis.base.config;

import android.content.Context;
import android.os.AsyncTask;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.service.ConfigService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.util.DataPersister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Controls application configuration.
 */
public class ConfigManager extends BaseManager<Config> {

	private static final String FOLDER_NAME = "configData";

	private static ConfigManager sInstance;
	private final DataPersister<Config> mDataPersister;
	private final NetworkCallback<Config> mNetworkCallback = new NetworkCallback<Config>() {
		@Override
		public void onSuccess(Config config, int responseCode) {
			sortConfigCountryList(config);
			// The singleton list is copied into an ArrayList, so the stored list is mutable rather
			// than fixed-size.
			setData(new ArrayList<>(Collections.singletonList(config)));
			// saveConfigToFile writes element 0 of mDataList, so it runs after setData has stored
			// the new config.
			saveConfigToFile();
			Timber.d("New config downloaded, update config data");
			AppConfigManager.getInstance().resetConfigData(config);
		}

		@Override
		public void onRequestFailure(int responseCode) {
			Timber.i("Request failed, responseCode: %d", responseCode);
			handleError();
		}

		@Override
		public void onFailure(Throwable throwable) {
			Timber.i(throwable, "Get configuration failed");
			handleError();
		}

		private void handleError() {
			// When the request fails, a configuration that is already cached is kept. The data is
			// set to empty only when nothing is cached at all.
			if (mDataList.isEmpty()) {
				// No configuration available at all, so set empty data
				setData(Collections.<Config>emptyList());
				Timber.w("Application has no current configuration and the request for a new one failed");
			}
		}
	};

	/**
	 * Create application configuration manager.
	 */
	private ConfigManager(Context context) {
		mDataPersister = new DataPersister<>(context.getApplicationContext(), FOLDER_NAME, Config.class);
	}

	/**
	 * Initialize manager.
	 */
	public static void init(Context context) {
		// Each call replaces the instance and uses the application context, so an activity is not
		// kept alive.
		sInstance = new ConfigManager(context);
	}

	public static ConfigManager getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("Must be initialized before using");
		}
		return sInstance;
	}

	/**
	 * Get cached configuration.
	 *
	 * @return Configuration data.
	 */
	public Config getCachedConfig() {
		// Returns null until a config has been loaded from disk or downloaded.
		return !mDataList.isEmpty() ? mDataList.get(0) : null;
	}

	/**
	 * Check if country selection button should be shown or not.
	 *
	 * @return TRUE if country selection button should be hidden, FALSE otherwise.
	 */
	public boolean hideCountrySelection() {
		if (!mDataList.isEmpty()) {
			List<Country> countries = mDataList.get(0).getCountries();
			// Returns true only when there is exactly one country. A null or empty list gives
			// false, and so does a missing config.
			return countries != null && countries.size() == 1;
		}
		return false;
	}

	/**
	 * Load configuration data from disk/cloud.
	 */
	public void loadConfig() {
		new LoadConfigFromFile().execute();
	}

	private void sortConfigCountryList(Config config) {
		List<Country> countries = config.getCountries();
		if (countries != null) {
			// Sorts in place using Country's natural order, which changes the list inside the
			// config that was passed in.
			Collections.sort(countries);
		}
	}

	@Override
	protected void loadDataFromCloud() {
		ConfigService.getInstance().getConfiguration(mNetworkCallback);
	}

	@Override
	protected boolean isDataValid() {
		return !mDataList.isEmpty();
	}

	@Override
	protected boolean isDataUpdateNeeded() {
		return false;
	}

	private void saveConfigToFile() {
		// Expects mDataList to be non-empty, which holds when this is called right after setData
		// in onSuccess.
		new SaveConfigToFile().execute(mDataList.get(0));
	}

	private class LoadConfigFromFile extends AsyncTask<Void, Void, Config> {

		@Override
		protected Config doInBackground(Void... params) {
			List<Config> data = mDataPersister.load();
			// Returns null when nothing has been saved, and onPostExecute then leaves the current
			// data as it is.
			return !data.isEmpty() ? data.get(0) : null;
		}

		@Override
		protected void onPostExecute(Config config) {
			if (config != null) {
				setData(new ArrayList<>(Collections.singletonList(config)));
			}

			// The download starts whether or not a saved copy was found. The disk copy is shown
			// first and is replaced once the download succeeds.
			loadDataFromCloud();
		}
	}

	private class SaveConfigToFile extends AsyncTask<Config, Void, Void> {

		@Override
		protected Void doInBackground(Config... params) {
			if (params.length > 0) {
				Config config = params[0];
				if (config != null) {
					// The persister is reset before saving, so the file holds only the newest
					// config. A failed save is only logged.
					mDataPersister.reset();
					try {
						mDataPersister.save(config);
					} catch (Exception e) {
						Timber.w("Unable to save configuration to file");
					}
				}
			}

			return null;
		}
	}
}
