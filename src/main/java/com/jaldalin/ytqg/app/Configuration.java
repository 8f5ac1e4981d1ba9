/*
 * Holds the server URL constants. The media base is HOST plus "sm/" plus "media/", so changing
 * HOST moves both derived bases.
 */
package com.jaldalin.ytqg.app;

public class Configuration {

	public static final String HOST = "http://media-server.example/";
	public static final String GET_URL_BASE = HOST + "sm/";
	public static final String GET_URL_BASE_MEDIA = GET_URL_BASE + "media/";

    public static final String BASE_HTTP = "http://news-server.example/news/";

	//银湖信付支付接口
	public static final String GET_YHXF_PAY_URL = "http://dsfzf.vnetone.com/createorder/index?";

}
