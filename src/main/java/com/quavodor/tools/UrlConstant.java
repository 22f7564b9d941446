/*
 * Holds the server base address and the relative paths of the app's HTTP endpoints, which
 * getHttpUrl joins into full URLs.
 */
package com.quavodor.tools;

public class UrlConstant {
	/**
	 * Read once when the class loads, from the "aifangtong.server" system property, with a
	 * fallback default.
	 */
	static String WebServerAddress = System.getProperty("aifangtong.server", "http://api.example");

	public static String dowloadApk = "/Public/Uploads/apk/aifangtong.apk";

	public static String checkversion = "/index.php/admin/HttpAPP/checkversion?";

	public static String login = "/index.php/admin/HttpAPP/login?";

	public static String keywordlist = "/index.php/admin/HttpAPP/keywordlist?";

	public static String industrylist = "/index.php/admin/HttpAPP/industrylist?";

	public static String showcount = "/index.php/admin/HttpAPP/showcount?";

	public static String prolist = "/index.php/admin/HttpAPP/prolist?";

	public static String selectpro = "/index.php/admin/HttpAPP/selectpro?";

	public static String visitlist = "/index.php/admin/HttpAPP/visitlist?";

	public static String updatepassword = "/index.php/admin/HttpAPP/updatepassword?";

	/**
	 * Plain concatenation with no separator, so each path supplies its own leading "/".
	 */
	public static String getHttpUrl(String url) {
		return WebServerAddress + url;
	}

}
