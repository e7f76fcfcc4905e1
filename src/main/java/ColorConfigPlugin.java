/*
 * Reads five settings from config.yml into static fields when the plug-in is enabled, then binds
 * the playtime command to a PlayTimeCommand and registers a ChatFilterListener.
 */
import org.bukkit.plugin.java.JavaPlugin;

public class ColorConfigPlugin extends JavaPlugin {

	public static boolean featureEnabled;
	public static int waitMinutes;
	public static String prefix;
	public static String playTimeMessage;
	public static String blockedMessage;

	@Override
	public void onEnable() {
		// Runs first so that the getConfig calls below find config.yml in the data folder, copied
		// from the bundled default on first start.
		saveDefaultConfig();
		featureEnabled = getConfig().getBoolean("filter-enabled");
		waitMinutes = getConfig().getInt("wait-minutes");
		prefix = getConfig().getString("prefix");
		playTimeMessage = getConfig().getString("playtime-message");
		blockedMessage = getConfig().getString("blocked-message");
		getCommand("playtime").setExecutor(new PlayTimeCommand());
		getServer().getPluginManager().registerEvents(new ChatFilterListener(this), this);
	}
}
