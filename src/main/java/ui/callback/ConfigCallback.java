/*
 * Single-method listener handed a ConfigHolder through onConfigLoaded.
 */
package ui.callback;

import config.ConfigHolder;

public interface ConfigCallback {
	void onConfigLoaded(ConfigHolder configHolder);
}
