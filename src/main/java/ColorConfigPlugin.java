import org.bukkit.plugin.java.JavaPlugin;

public class ColorConfigPlugin extends JavaPlugin {

	public static boolean featureEnabled;
	public static int waitMinutes;
	public static String primaryMessage;
	public static String secondaryMessage;
	public static String tertiaryMessage;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		featureEnabled = getConfig().getBoolean("filter-enabled");
		waitMinutes = getConfig().getInt("wait-minutes");
		primaryMessage = getConfig().getString("prefix");
		secondaryMessage = getConfig().getString("playtime-message");
		tertiaryMessage = getConfig().getString("blocked-message");
		getCommand("playtime").setExecutor(new PlayTimeCommand());
		getServer().getPluginManager().registerEvents(new ChatFilterListener(this), this);
	}
}
