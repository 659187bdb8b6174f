// Stand-in for the unknown ConfigHolder type that ui.callback.ConfigCallback receives (not
// identifiable): no members are used.
package config;

public class ConfigHolder {
}
