// Stand-in for the Bukkit server: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), DARK_GRAY('8'), RED('c'), DARK_RED('4'), GREEN('a'), DARK_GREEN('2'), DARK_PURPLE('5'), BOLD('l'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/**
	 * Unlike Bukkit, the code letter keeps its case here.
	 */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
