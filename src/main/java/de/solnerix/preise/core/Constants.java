package de.solnerix.preise.core;

/**
 * The app's core Constants goes here
 * 
 */
public final class Constants {
	private Constants() {
	};
	
	/**
	 * These match the numeric "category" field of push messages. Category 0 is shown whenever
	 * either push preference is on.
	 */
	public static final int CATEGORY_ALL = 0;
	public static final int CATEGORY_PIGS = 1;
	public static final int CATEGORY_CATTLE = 2;

	public static class RvgPreiseApi {
		private RvgPreiseApi() {
		};

		/**
		 * The system property preise.api points the app at another server.
		 */
		public static final String ENDPOINT = System.getProperty("preise.api", "https://preise.example/api/");
	}
	
	public static class Intent {
		private Intent() {
		};

		/**
		 * Bundle key that carries the product type id from the list to the history fragment.
		 */
		public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
	}
	
	public static class Gcm {
		private Gcm() {}
		
		/**
	     * Substitute you own sender ID here. This is the project number you got
	     * from the API Console.
	     */
	    public static final String PROJECT_NUMBER ="YOUR_PROJECT_NUMBER";
	    /**
	     * FcmIdListenerService posts device tokens here as form data.
	     */
	    public static final String REGISTRATION_URL = RvgPreiseApi.ENDPOINT + "devices/";

	    public static final String PREF_KEY_REG_ID = "PREF_KEY_REG_ID";
	    public static final String PREF_KEY_APP_VERSION = "PREF_KEY_APP_VERSION";
	    public static final String PREF_KEY_MINT_IS_REGISTERED = "PREF_KEY_MINT_IS_REGISTERED";
	    public static final String PREF_KEY_ON_SERVER_EXPIRATION_TIME = "PREF_KEY_ON_SERVER_EXPIRATION_TIME";
	}
}
